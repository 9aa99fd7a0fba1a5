/*
 * Carries a boolean and an optional amc across a Parcel. It writes them as numbered fields through
 * qu, and the m creator rebuilds them.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ak;
import com.google.android.gms.internal.amc;
import com.google.android.gms.internal.amd;
import com.google.android.gms.internal.qr;
import com.google.android.gms.internal.qu;

@ak
public final class j extends qr {
    public static final Parcelable.Creator<j> CREATOR = new m();
    private final boolean a;
    private final amc b;

    j(boolean a, IBinder binder) {
        this.a = a;
        // A null binder leaves b null, and writeToParcel then writes null for field 2, so the
        // absence survives a round trip.
        this.b = binder != null ? amd.a(binder) : null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is kept and passed back once fields 1 and 2 are written,
        // bracketing them.
        int start = qu.a(parcel);
        qu.a(parcel, 1, a());
        qu.a(parcel, 2, this.b == null ? null : this.b.asBinder(), false);
        qu.a(parcel, start);
    }

    public final amc b() {
        return this.b;
    }

    public final boolean a() {
        return this.a;
    }
}
