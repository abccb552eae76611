// Stand-in for a shrunken library name: Glide's AssetUriLoader.
package loader;

import android.content.res.AssetManager;

public class AssetWorker implements Worker {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetWorker(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
