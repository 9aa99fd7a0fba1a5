// Stand-in for the AppBrain SDK (an ad service, not rebuilt): a plain label and no offers.
package com.appbrain;

public final class d_2 {
    public static c_2 a() {
        return new c_2();
    }
}
