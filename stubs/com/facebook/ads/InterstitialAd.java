// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Loads: nothing fills. */
    public void loadAd() {
    }

    /** Whether an ad is loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
