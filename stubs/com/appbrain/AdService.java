// Stand-in for the AppBrain SDK (an ad service, not rebuilt): a plain label and no offers.
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AdService {
    /** The button's label. */
    public String getOfferWallButtonLabel(Context context) {
        return "More Apps";
    }

    /** Would open the offer wall on a click: there is none. */
    public void setOfferWallClickListener(Context context, View button) {
    }
}
