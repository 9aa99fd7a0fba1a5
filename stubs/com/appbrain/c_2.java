// Stand-in for the AppBrain SDK (an ad service, not rebuilt): a plain label and no offers.
package com.appbrain;

import android.content.Context;
import android.view.View;

public class c_2 {
    /** The button's label. */
    public String a(Context context) {
        return "More Apps";
    }

    /** Would open the offer wall on a click: there is none. */
    public void a(Context context, View button) {
    }
}
