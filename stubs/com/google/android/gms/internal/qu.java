// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;

/** Writes fields in order; formats.m reads them back the same way. */
public final class qu {
    public static int a(Parcel parcel) {
        return parcel.dataPosition();
    }

    public static void a(Parcel parcel, int field, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void a(Parcel parcel, int field, IBinder value, boolean nullable) {
        parcel.writeStrongBinder(value);
    }

    public static void a(Parcel parcel, int start) {
    }
}
