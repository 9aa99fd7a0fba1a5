// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
