// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.internal;

import android.os.Parcelable;

public abstract class qr implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
