// Stand-in for the AppBrain SDK (an ad service, not rebuilt): a plain label and no offers.
package com.appbrain;

public final class AppBrain {
    public static AdService getAds() {
        return new AdService();
    }
}
