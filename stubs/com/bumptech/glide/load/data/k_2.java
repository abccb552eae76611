// Stand-in for a shrunken library name: Glide's asset path fetchers (0: file descriptor, else stream).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class k_2 implements e_2 {
    private final DataFetcher<?> fetcher;

    public k_2(AssetManager assetManager, String path, int kind) {
        this.fetcher = kind == 0 ? new FileDescriptorAssetPathFetcher(assetManager, path)
                : new StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public DataFetcher<?> fetcher() {
        return fetcher;
    }
}
