// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.internal;

import android.os.IBinder;

public final class amd {
    public static amc a(final IBinder binder) {
        return () -> binder;
    }
}
