/*
 * Lays out a single ad child view centered inside itself, and forwards ad size, unit id and
 * listener to an anb delegate. onMeasure sizes the view from the child when one is visible, or
 * from the delegate's AdSize otherwise; onLayout then centers that child.
 */
package com.google.android.gms.ads.c;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ak;
import com.google.android.gms.internal.anb;
import com.google.android.gms.internal.kj;

@ak
public final class b extends ViewGroup {
    /**
     * Every accessor below goes through this one delegate, created with the view and never
     * replaced.
     */
    private anb delegate = new anb();

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // center the child inside this view
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdSize adSize;
        int width = 0;
        View childAt = getChildAt(0);
        int measuredHeight;
        // With no visible child, the size comes from the configured AdSize. A NullPointerException
        // from getAdSize is caught and passed to kj.b, and both dimensions stay zero.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            adSize = null;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                kj.b("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                measuredHeight = adSize.getHeightInPixels(context);
            } else {
                measuredHeight = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            measuredHeight = childAt.getMeasuredHeight();
        }
        // Both dimensions are raised to the suggested minimum, then resolveSize fits them to the
        // parent's spec; a 320 px width under an AT_MOST 300 spec becomes 300.
        measuredHeight = Math.max(measuredHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), View.resolveSize(measuredHeight, heightMeasureSpec));
    }
    public final void setAdSize(AdSize adSize) {
        delegate.setAdSizes(adSize);
    }
    public final void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }
    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected b(Context context) {
        super(context);
    }

    public final AdSize getAdSize() {
        return this.delegate.getAdSize();
    }
    public final AdListener getAdListener() {
        return this.delegate.getAdListener();
    }
    public final String getAdUnitId() {
        return this.delegate.getAdUnitId();
    }
    public final void setAdListener(AdListener adListener) {
        this.delegate.setAdListener(adListener);
    }
}
