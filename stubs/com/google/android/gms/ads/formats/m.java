// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.ads.formats;

import android.os.Parcel;
import android.os.Parcelable;

public final class m implements Parcelable.Creator<j> {
    @Override
    public j createFromParcel(Parcel parcel) {
        return new j(parcel.readInt() != 0, parcel.readStrongBinder());
    }

    @Override
    public j[] newArray(int size) {
        return new j[size];
    }
}
