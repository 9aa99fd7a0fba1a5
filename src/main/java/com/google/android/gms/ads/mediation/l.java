/*
 * Holds the assets of a mediated ad in plain mutable fields, with getters, overloaded setters and
 * an empty hook for a rendered view. Setters pair with getters by field, not by letter: b(String)
 * is read through c(), c(String) through e(), d(String) through f(), e(String) through h(),
 * f(String) through i(), a(boolean) through m(), and b(boolean) through n().
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ak;

import java.util.List;
import java.util.Map;

@ak
public class l {
    private String f;
    private com.google.android.gms.ads.formats.b.b_2 d;
    private List<com.google.android.gms.ads.formats.b.b_2> b;
    private Object k;
    private boolean n_2;
    private boolean m;
    private Double g;
    private String h;
    private com.google.android.gms.ads.i j;

    /**
     * The only field set up front. l() returns this same Bundle, so callers add extras to it in
     * place and it is never null; every other field starts null or false.
     */
    private Bundle l = new Bundle();
    private String a;
    private String c;
    private String e;
    private String i;

    public final String a() {
        return a;
    }

    /**
     * Empty and overridable, so a subclass can act on the view and its two maps of clickable and
     * non-clickable views; this class ignores them.
     */
    public void a(View view, Map<String, View> clickables, Map<String, View> nonclickables) {
    }

    public final void a(com.google.android.gms.ads.formats.b.b_2 d) {
        this.d = d;
    }

    public final void a(com.google.android.gms.ads.i j) {
        this.j = j;
    }

    public final void a(Double g) {
        this.g = g;
    }

    public final void a(Object k) {
        this.k = k;
    }

    public final void a(String a) {
        this.a = a;
    }

    public final void a(List<com.google.android.gms.ads.formats.b.b_2> b) {
        this.b = b;
    }

    public final void a(boolean flag) {
        this.m = flag;
    }

    public final List<com.google.android.gms.ads.formats.b.b_2> b() {
        return this.b;
    }

    public final void b(String c) {
        this.c = c;
    }

    public final void b(boolean flag) {
        this.n_2 = flag;
    }

    public final String c() {
        return this.c;
    }

    public final void c(String e) {
        this.e = e;
    }

    public final com.google.android.gms.ads.formats.b.b_2 d() {
        return this.d;
    }

    public final void d(String f) {
        this.f = f;
    }

    public final String e() {
        return this.e;
    }

    public final void e(String h) {
        this.h = h;
    }

    public final String f() {
        return this.f;
    }

    public final void f(String i) {
        this.i = i;
    }

    public final Double g() {
        return this.g;
    }

    public final String h() {
        return this.h;
    }

    public final String i() {
        return this.i;
    }

    public final com.google.android.gms.ads.i j() {
        return this.j;
    }

    public final Object k() {
        return this.k;
    }

    public final Bundle l() {
        return this.l;
    }
    public final boolean m() {
        return this.m;
    }

    public final boolean n() {
        return this.n_2;
    }
}
