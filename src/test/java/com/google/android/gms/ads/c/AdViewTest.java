/*
 * Builds b with the Robolectric application. The test expects the size, unit id and listener
 * handed to its setters to come back from its getters as the very same objects. It also expects a
 * measure with no constraint to give the stub AdSize's pixel width.
 */
package com.google.android.gms.ads.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad view hands its size, unit id and listener to its delegate, reads them back and measures to the size. */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    @Test
    public void settingsReachTheDelegateAndSizeTheView() {
        b adView = new b(RuntimeEnvironment.getApplication());
        AdSize size = new AdSize(320, 50);
        AdListener listener = new AdListener() {
        };
        adView.setAdSize(size);
        adView.setAdUnitId("unit");
        adView.setAdListener(listener);
        assertSame(size, adView.getAdSize());
        assertEquals("unit", adView.getAdUnitId());
        assertSame(listener, adView.getAdListener());
        // MeasureSpec.UNSPECIFIED is 0, so each spec is UNSPECIFIED mode with size 0, and the
        // width is left to the view; at density 2 the expected width is 640.
        adView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(size.getWidthInPixels(adView.getContext()), adView.getMeasuredWidth());
    }
}
