// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.internal;

import android.util.Log;

public final class kj {
    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void e(String message) {
        Log.w("Ads", message);
    }
}
