// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills or shows.
package com.google.android.gms.a;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
