/*
 * setNativeAd returns early, after calling kj.e, when the weakly held container view is gone.
 * Otherwise it files this holder in the static map a under that view and hands nativeAd.a() to the
 * delegate, when there is one, catching any RemoteException.
 */
package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.are;
import com.google.android.gms.internal.kj;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdViewHolder {

    /**
     * Keys are weak, so an entry goes away once its view is collected.
     */
    public static WeakHashMap<View, NativeAdViewHolder> a = new WeakHashMap<>();
    private are delegate;
    private WeakReference<View> containerView;

    public final void setNativeAd(b nativeAd) {
        View view = null;
        if (this.containerView != null) {
            view = this.containerView.get();
        }
        if (view == null) {
            kj.e("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        // Only the first holder stored for a view stays in the map.
        if (!a.containsKey(view)) {
            a.put(view, this);
        }
        if (this.delegate != null) {
            try {
                this.delegate.setNativeAd((com.google.android.gms.a.a_2) nativeAd.a());
            } catch (RemoteException e) {
                kj.b("Unable to call setNativeAd on delegate", e);
            }
        }
    }
}
