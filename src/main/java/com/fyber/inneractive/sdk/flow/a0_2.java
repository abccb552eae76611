// This app's helpers under a shrunken name in the Fyber SDK's package: the "load the inner native ad" call and a message joiner.
package com.fyber.inneractive.sdk.flow;

import android.content.Context;
import app.ads.NativeAdHelper;

public final class a0_2 {
    private a0_2() {}

    /** p(context, R.string.native_inner, "getString(...)", context): preloads the inner native ad of that unit id. */
    public static void p(Context context, int adUnitIdRes, String expression, Context loadContext) {
        NativeAdHelper.INSTANCE.preloadInnerNativeAd(loadContext, context.getString(adUnitIdRes));
    }

    /** d(message, builder): the message followed by the builder's text. */
    public static String d(String message, Object builder) {
        return message + builder;
    }
}
