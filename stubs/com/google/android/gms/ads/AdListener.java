// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdClosed() {
    }
}
