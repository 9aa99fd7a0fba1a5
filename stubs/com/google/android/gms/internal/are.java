// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.internal;

import android.os.RemoteException;

public interface are {
    void setNativeAd(com.google.android.gms.a.a_2 nativeAd) throws RemoteException;
}
