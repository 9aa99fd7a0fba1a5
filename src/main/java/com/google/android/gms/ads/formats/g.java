/*
 * Declares abstract accessors on top of b, plus a callback interface a_2 whose single method
 * receives an instance of g.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class g extends b {

    public interface a_2 {
        void a(g ad);
    }

    public abstract CharSequence b();
    public abstract List<b.b_2> c();
    public abstract CharSequence d();
    public abstract b.b_2 e();
    public abstract CharSequence f();
    public abstract CharSequence g();
    public abstract com.google.android.gms.ads.i h();
}
