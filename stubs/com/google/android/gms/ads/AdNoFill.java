// Stand-in for the Mobile Ads API (com.google.android.gms.ads, not served): every ad load fails with no fill; nothing is shown.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts a load's failure (no fill) on the main looper. */
public final class AdNoFill {
    private AdNoFill() {}

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdError.UNDEFINED_DOMAIN);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void fail(final AdLoadCallback<?> callback) {
        if (callback != null) post(() -> callback.onAdFailedToLoad(error()));
    }

    public static void fail(final AdListener listener) {
        if (listener != null) post(() -> listener.onAdFailedToLoad(error()));
    }
}
