/*
 * Model loader that accepts every p_2 url and builds an x pairing the url with an HttpUrlFetcher,
 * using the timeout read from the request options. When a cache is given, a url seen before is
 * replaced by the first stored instance, so equal urls share one object.
 */
package app.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import e6.l_2;
import e6.m_2;

import java.util.ArrayDeque;

import k6.p_2;
import k6.w_2;
import k6.x;
import k6.y_2;

import x6.i_2;

public final class GlideUrlLoader implements y_2 {
    public static final l_2 timeoutOption;
    public final u5.c_2 cache;

    static {
        // Registers the option under this key with 2500 as its default value.
        timeoutOption = l_2.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    }

    public GlideUrlLoader(u5.c_2 cache) {
        this.cache = cache;
    }

    @Override
    public final boolean a(Object o) {
        p_2 url = (p_2) o;
        // Every url is accepted; the cast only checks the model's type.
        return true;
    }

    @Override
    public final x b(Object o, int width, int height, m_2 options) {
        p_2 url = (p_2) o;
        u5.c_2 c = this.cache;
        if (c != null) {
            // use the cached url if there is one, otherwise cache this one
            w_2 w = w_2.a(url);
            Object cached = ((i_2) c.c).a(w);
            // The lookup key is put back on the shared queue under its lock as soon as the lookup
            // is done; a miss takes a fresh key for the store.
            ArrayDeque queue = w_2.d;
            synchronized (queue) {
                queue.offer(w);
            }
            p_2 url1 = (p_2) cached;
            if (url1 == null) {
                w_2 w1 = w_2.a(url);
                ((i_2) c.c).d(w1, url);
            } else {
                url = url1;
            }
        }
        int timeout = (Integer) options.c(timeoutOption);
        return new x(url, new HttpUrlFetcher(url, timeout));
    }
}
