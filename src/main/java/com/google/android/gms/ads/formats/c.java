/*
 * Holds immutable options set through its Builder; build copies the builder's fields into final
 * fields that the getters read. The mapping crosses over: the builder's int e is returned by d(),
 * and its j value d is returned by e().
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ak;

@ak
public final class c {
    private final boolean a;
    private final int b;
    private final boolean c_3;
    private final int d;
    private final com.google.android.gms.ads.j e;

    private c(Builder builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c_3 = builder.c;
        this.d = builder.e;
        this.e = builder.d;
    }

    public final boolean a() {
        return this.a;
    }

    public final int b() {
        return this.b;
    }

    public final boolean c() {
        return this.c_3;
    }

    public final int d() {
        return this.d;
    }

    public final com.google.android.gms.ads.j e() {
        return this.e;
    }

    public static final class Builder {
        private com.google.android.gms.ads.j d;
        private boolean a = false;
        /**
         * Defaults apply when a setter is not called: a is false, b is -1, c is false, e is 1, and
         * d stays null.
         */
        private int b = -1;
        private boolean c = false;
        private int e = 1;

        public final Builder a(boolean a) {
            this.a = a;
            return this;
        }

        public final Builder a(int b) {
            this.b = b;
            return this;
        }

        public final Builder a(com.google.android.gms.ads.j d) {
            this.d = d;
            return this;
        }

        public final c build() {
            return new c(this);
        }

        public final Builder b(int e) {
            this.e = e;
            return this;
        }

        public final Builder b(boolean c) {
            this.c = c;
            return this;
        }
    }
}
