// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class anb {
    private AdSize[] sizes;
    private String adUnitId;
    private AdListener listener;

    public void setAdSizes(AdSize... sizes) {
        this.sizes = sizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public AdSize getAdSize() {
        return sizes == null ? null : sizes[0];
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
