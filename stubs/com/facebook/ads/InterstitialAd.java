// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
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

    public void destroy() {
    }
}
