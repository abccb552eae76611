/*
 * Glide model loader that accepts a URI only on API 29 and above, and only when MediaStoreUtil
 * recognizes it as a media store URI. It returns an x keyed by the URI, whose MediaStoreUriFetcher
 * receives the primary loader, the fallback loader, the size, the options and the data class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import e6.m_2;

import k6.x;
import k6.y_2;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class MediaStoreUriLoader implements y_2 {
    public final Context context;
    public final y_2 fallbackLoader;
    public final Class dataClass;
    public final y_2 primaryLoader;

    public MediaStoreUriLoader(Context context, y_2 primaryLoader, y_2 fallbackLoader, Class dataClass) {
        // Keeping only the application context stops the loader from holding a shorter-lived
        // context, such as an Activity.
        this.context = context.getApplicationContext();
        this.primaryLoader = primaryLoader;
        this.fallbackLoader = fallbackLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean a(Object o) {
        Uri uri = (Uri) o;
        // Below API 29 no URI is handled, whatever MediaStoreUtil.isMediaStoreUri returns.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri);
    }

    @Override
    public final x b(Object o, int width, int height, m_2 options) {
        Uri uri = (Uri) o;
        // The key wraps only the URI, while width, height and options go to the fetcher alone.
        return new x(new w6.d_2(uri), new MediaStoreUriFetcher(this.context, this.primaryLoader, this.fallbackLoader, uri, width, height, options, this.dataClass));
    }
}
