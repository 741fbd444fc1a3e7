/*
 * Process-wide singleton on the application context that assembles objects from parts supplied by
 * the e_2 singleton; both d() and the list built in f() draw on e_2.a(context).
 */
package com.tappx.a.a.a;

import android.content.Context;

import com.tappx.a.a.a.a.a;
import com.tappx.a.a.a.d.aa;
import com.tappx.a.a.a.d.c;
import com.tappx.a.a.a.d.d;
import com.tappx.a.a.a.d.e;
import com.tappx.a.a.a.d.j;
import com.tappx.a.a.a.d.p;
import com.tappx.a.a.a.j.b;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    private static volatile d_2 instance;
    private final Context context;

    @Deprecated
    public static void a(d_2 instance) {
        d_2.instance = instance;
    }

    /**
     * Double-checked locking on the volatile field: the unlocked read skips the lock once the
     * field is set, and the second read inside the lock stops two threads from each creating one.
     * The first caller's context fixes the stored application context.
     */
    public static d_2 a(Context context) {
        d_2 instance = d_2.instance;
        if (instance == null) {
            synchronized (d_2.class) {
                instance = d_2.instance;
                if (instance == null) {
                    instance = new d_2(context.getApplicationContext());
                    d_2.instance = instance;
                }
            }
        }
        return instance;
    }

    private d_2(Context context) {
        this.context = context;
    }

    public d a() {
        return new e(f());
    }

    /**
     * Builds a new list of three entries in fixed order, p.a, aa.a then j.a, each given the result
     * of d(); a() wraps this list.
     */
    private List<c.a> f() {
        List<c.a> list = new ArrayList<>();
        list.add(new p.a(d()));
        list.add(new aa.a(d(), e().d()));
        list.add(new j.a(d()));
        return list;
    }

    public com.tappx.a.a.a.j.e b() {
        return new com.tappx.a.a.a.j.e(a.a_2.e, a.a_2.f, a.a_2.g);
    }

    public b c() {
        return new b(e().c());
    }

    public com.tappx.a.a.a.i.a.a d() {
        return e().f();
    }

    /**
     * Looks up e_2 on each call; after the first call, e_2.a returns the same instance.
     */
    e_2 e() {
        return e_2.a(context);
    }
}
