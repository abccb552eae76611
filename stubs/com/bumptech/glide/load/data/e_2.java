// Stand-in for a shrunken library name: Glide's DataFetcher; the real fetcher is handed on by fetcher().
package com.bumptech.glide.load.data;

public interface e_2 {
    DataFetcher<?> fetcher();
}
