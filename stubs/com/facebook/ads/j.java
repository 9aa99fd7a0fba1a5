// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.facebook.ads;

import android.content.Context;

/** The interstitial under its other name, with its own listener type. */
public class j extends InterstitialAd {
    public j(Context context, String placementId) {
        super(context, placementId);
    }

    public void a(l listener) {
    }
}
