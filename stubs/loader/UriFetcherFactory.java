// Stand-in for a shrunken library name: Glide's UriLoader.LocalUriFetcherFactory.
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

public interface UriFetcherFactory {
    e_2 createDataFetcher(Uri model);
}
