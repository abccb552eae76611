// Stand-in for a shrunken library name: AppLovin native ad (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.tl;

public final class AppLovinNativeAdImpl {
    public static Object x(tl ad) {
        return null;
    }
}
