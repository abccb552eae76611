// Stand-in for a shrunken library name: Glide's StreamLocalUriFetcher.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class o_2 implements e_2 {
    private final StreamLocalUriFetcher fetcher;

    public o_2(ContentResolver contentResolver, Uri uri) {
        this.fetcher = new StreamLocalUriFetcher(contentResolver, uri);
    }

    @Override
    public DataFetcher<?> fetcher() {
        return fetcher;
    }
}
