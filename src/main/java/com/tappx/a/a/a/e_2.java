/*
 * Process-wide singleton that keeps the application context and hands out the objects the rest of
 * the package needs. Four fields wrap factory callbacks and are read through their a() method by
 * u(), d(), f() and w(). Most other getters make a new object on each call or call a static
 * a(context) lookup. The f_3 factory pulls in d_3 through u() along with several fresh helpers,
 * and the g factory combines i() and v().
 */
package com.tappx.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.VisibleForTesting;

import com.tappx.a.a.a.b.a.c;
import com.tappx.a.a.a.b.d;
import com.tappx.a.a.a.b.f;
import com.tappx.a.a.a.b.g;
import com.tappx.a.a.a.b.h;
import com.tappx.a.a.a.b.i;
import com.tappx.a.a.a.b.j;
import com.tappx.a.a.a.b.k;
import com.tappx.a.a.a.d.ac;
import com.tappx.a.a.a.d.ag;
import com.tappx.a.a.a.d.ah;
import com.tappx.a.a.a.d.w;
import com.tappx.a.a.a.d.x;
import com.tappx.a.a.a.d.y;
import com.tappx.a.a.a.d.z;
import com.tappx.a.a.a.i.a.a;
import com.tappx.a.a.a.i.a.b;

public class e_2 {

    private static final String PREFERENCES_NAME = "tappx";

    private static volatile e_2 instance;

    private final Context context;
    private final n<c> d_3;
    private final n<a> e;
    private final n<i> f_3;
    private final n<com.tappx.a.a.a.f.a> g;

    /**
     * Same double-checked locking as in d_2: the volatile read avoids locking once the field is
     * set, and the recheck under the lock lets only one thread create the instance from the
     * application context.
     */
    public static e_2 a(Context context) {
        e_2 instance = e_2.instance;
        if (instance == null) {
            synchronized (e_2.class) {
                instance = e_2.instance;
                if (instance == null) {
                    instance = new e_2(context.getApplicationContext());
                    e_2.instance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the stored instance directly, so every later a(Context) call returns the given
     * object.
     */
    @Deprecated
    public static void a(e_2 instance) {
        e_2.instance = instance;
    }

    /**
     * The constructor is public, so objects can also be created without going through a(Context);
     * only a(Context) stores the singleton.
     */
    public e_2(Context context) {
        this.context = context;
        // p() uses only context, which is why context is assigned before it. The wrapped fields are
        // still unset while p() runs.
        p();
        // Each callback's b() returns its typed a(), which builds the wrapped object from this
        // instance's getters.
        d_3 = new n<>(new n.a() {
            @Override
            public Object b() {
                return a();
            }

            public c a() {
                return new com.tappx.a.a.a.b.a.i(e_2.this.context);
            }
        });
        e = new n<>(new n.a() {
            @Override
            public Object b() {
                return a();
            }

            public a a() {
                return new b(e_2.this.u());
            }
        });
        f_3 = new n<>(new n.a() {
            @Override
            public Object b() {
                return a();
            }

            // This factory reads d_3 through u() and builds new helpers from a(), q(), r(), b()
            // and t().
            public i a() {
                return new j(e_2.this.u(), e_2.this.a(), e_2.this.q(), e_2.this.r(), e_2.this.b(), e_2.this.t());
            }
        });
        // Uses i() and v(). v() goes through c(), which returns the same context as field context.
        g = new n<>(new n.a() {
            @Override
            public Object b() {
                return a();
            }

            public com.tappx.a.a.a.f.a a() {
                return new com.tappx.a.a.a.f.a(e_2.this.i(), e_2.this.v());
            }
        });
    }

    private void p() {
        new com.tappx.a.a.a.b.a_2(context).a();
    }

    @VisibleForTesting
    public com.tappx.a.a.a.b.l.a a() {
        return new com.tappx.a.a.a.b.l.a(s(), j(), k(), m(), l(), n(), x());
    }

    private f.a q() {
        return new f.a(s());
    }

    private d.a r() {
        return new d.a(s());
    }

    @VisibleForTesting
    public h.a b() {
        // The result of o(), the "tappx" preferences file, is passed in through a new g.
        return new h.a(k(), new g(o()), x(), m());
    }

    private k s() {
        return new k();
    }

    public Context c() {
        return context;
    }

    /**
     * d(), f(), u() and w() read their wrapped field through n.a() rather than building anything
     * here.
     */
    public i d() {
        return f_3.a();
    }

    private String t() {
        return com.tappx.a.a.a.a.a.a();
    }

    public com.tappx.a.a.a.d.a e() {
        return new com.tappx.a.a.a.d.a();
    }

    private c u() {
        return d_3.a();
    }

    public a f() {
        return e.a();
    }

    /**
     * Combines d(), a new object from e(), and w(), so it draws on both f_3 and g.
     */
    public ag g() {
        return new ah(d(), e(), w());
    }

    private com.tappx.a.a.a.h.g v() {
        return com.tappx.a.a.a.h.h.a(c()).a();
    }

    private com.tappx.a.a.a.f.a w() {
        return g.a();
    }

    public x h() {
        return new x(context);
    }

    public com.tappx.a.a.a.i.b.c i() {
        return com.tappx.a.a.a.i.b.d.a(context);
    }

    public com.tappx.a.a.a.d.f.a j() {
        return com.tappx.a.a.a.d.f.a.a(context);
    }

    public ac.a k() {
        return ac.a.a(context);
    }

    public y.a l() {
        return y.a.a(context);
    }

    public com.tappx.a.a.a.d.b.a m() {
        return com.tappx.a.a.a.d.b.a.a(context);
    }

    public w.b n() {
        return w.b.a(context);
    }

    private z.a x() {
        return z.a.a(context);
    }

    private com.tappx.a.a.a.j.f.c y() {
        return new com.tappx.a.a.a.j.f.a();
    }

    /**
     * Opens the private-mode preferences file named by PREFERENCES_NAME.
     */
    public SharedPreferences o() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private g_2 z() {
        return new g_2();
    }
}
