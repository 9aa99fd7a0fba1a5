// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.ads.formats;

public abstract class b {
    protected abstract Object a();

    public abstract static class b_2 {
    }
}
