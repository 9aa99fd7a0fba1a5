package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.are;
import com.google.android.gms.internal.kj;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class e {

    public static WeakHashMap<View, e> a = new WeakHashMap<>();
    private are b;
    private WeakReference<View> c;

    public final void a(b nativeAd) {
        View view = null;
        if (this.c != null) {
            view = this.c.get();
        }
        if (view == null) {
            kj.e("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        if (!a.containsKey(view)) {
            a.put(view, this);
        }
        if (this.b != null) {
            try {
                this.b.a((com.google.android.gms.a.a_2) nativeAd.a());
            } catch (RemoteException e) {
                kj.b("Unable to call setNativeAd on delegate", e);
            }
        }
    }
}
