/*
 * Builds a graph of factory and provider objects from an Android Context in its constructor and
 * closes part of that graph on close. The constructor requires a non-null Context and wraps it
 * once. It passes that wrapper, together with several static source objects, into nested
 * constructors, and several results go through m8.a_2.a before being stored in the fields. Field g
 * is reused as several arguments of later factories, and field h is the last value built from
 * them. Both close() and a() get the object behind g, cast it to q8.d_2 and close it, which can
 * throw IOException.
 */
package k8;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

import z5.x;

public final class j_2 implements Closeable {
    public jg.a_2 b = m8.a_2.a(z5.c_2.h_3);
    public m8.c_2 c;
    public jg.a_2 d;
    public l8.e_2 f;
    public jg.a_2 g;
    public jg.a_2 h;

    public j_2(Context context) {
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        m8.c_2 contextInstance = new m8.c_2(context);
        c = contextInstance;
        m_2 firstSource = x.g;
        m_2 secondSource = com.bumptech.glide.c_2.n;
        l8.e_2 contextFactory = new l8.e_2(contextInstance, firstSource, secondSource, 0);
        this.d = m8.a_2.a(new l8.g_2(contextInstance, contextFactory));
        m8.c_2 contextRef = c;
        m_2 thirdSource = kotlin.jvm.internal.k_2.h_3;
        m_2 fourthSource = mi.a_2.j;
        this.f = new l8.e_2(contextRef, thirdSource, fourthSource, 1);
        jg.a_2 contextProvider = m8.a_2.a(new o8.c_2(contextRef, 1));
        m_2 fifthSource = sg.b_2.i;
        l8.e_2 storeFactory = this.f;
        jg.a_2 storeProvider = m8.a_2.a(new s_2(firstSource, secondSource, fifthSource, storeFactory, contextProvider, 2));
        this.g = storeProvider;
        o8.c_2 sourceFactory = new o8.c_2(firstSource, 0);
        m8.c_2 sharedContext = c;
        o8.d_2 schedulerFactory = new o8.d_2(sharedContext, storeProvider, sourceFactory, secondSource, 0);
        jg.a_2 sharedProvider = this.b;
        jg.a_2 contextBoundProvider = this.d;
        s_2 combinedFactory = new s_2(sharedProvider, contextBoundProvider, schedulerFactory, storeProvider, storeProvider, 1);
        p8.i_2 workerFactory = new p8.i_2(sharedContext, contextBoundProvider, storeProvider, schedulerFactory, sharedProvider, storeProvider, storeProvider);
        o8.d_2 initializerFactory = new o8.d_2(sharedProvider, storeProvider, schedulerFactory, storeProvider, 1);
        h = m8.a_2.a(new s_2(firstSource, secondSource, combinedFactory, workerFactory, initializerFactory, 0));
    }

    public final void a() throws IOException {
        ((q8.d_2) g.get()).close();
    }

    @Override
    public final void close() throws IOException {
        a();
    }
}
