// Stand-in for the Mobile Ads API (com.google.android.gms.ads, not served): every ad load fails with no fill; nothing is shown.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
