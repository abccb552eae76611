// Stand-in for a shrunken library name: Glide's AssetUriLoader.AssetFetcherFactory.
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

public interface AssetFetcherFactory {
    k_2 openAsset(AssetManager assetManager, String uri);
}
