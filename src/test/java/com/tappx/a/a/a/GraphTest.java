/*
 * Checks how two factories hand out and reuse objects: d_2.a returns the same instance for
 * repeated calls, and e_2 returns the same d() and f() on each call but a new g() every time.
 */
package com.tappx.a.a.a;

import android.content.Context;

import com.tappx.a.a.a.d.aa;
import com.tappx.a.a.a.d.c;
import com.tappx.a.a.a.d.e;
import com.tappx.a.a.a.d.j;
import com.tappx.a.a.a.d.p;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void d2HandsOutOneInstanceWhoseHandlerChainHoldsTheThreeHandlers() {
        d_2 graph = d_2.a(context);
        assertSame(graph, d_2.a(context));
        // The handler list from a() must hold exactly three entries, in the order p.a, aa.a, j.a.
        List<c.a> handlers = ((e) graph.a()).a();
        assertEquals(3, handlers.size());
        assertTrue(handlers.get(0) instanceof p.a);
        assertTrue(handlers.get(1) instanceof aa.a);
        assertTrue(handlers.get(2) instanceof j.a);
    }

    @Test
    public void e2KeepsItsLazyPartsAndBuildsTheRestAnew() {
        e_2 graph = e_2.a(context);
        assertSame(graph.d(), graph.d());
        assertSame(graph.f(), graph.f());
        assertNotSame(graph.g(), graph.g());
        // c() must return the very context that was passed to e_2.a.
        assertSame(context, graph.c());
    }
}
