// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
