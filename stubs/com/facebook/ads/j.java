// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.facebook.ads;

import android.content.Context;

public class j {
    public j(Context context, String placementId) {
    }

    public void a(l listener) {
    }

    /** Loads: nothing fills. */
    public void a() {
    }

    /** Whether an ad is loaded: never. */
    public boolean c() {
        return false;
    }

    public void d() {
    }
}
