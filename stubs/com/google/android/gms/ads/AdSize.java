// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in pixels. */
    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    /** Width in pixels. */
    public int getWidthInPixels(Context context) {
        // The real SDK turns FULL_WIDTH into the screen width, whereas this stub just multiplies.
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }
}
