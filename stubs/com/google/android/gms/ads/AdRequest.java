// Stand-in for the Mobile Ads API (com.google.android.gms.ads, not served): every ad load fails with no fill; nothing is shown.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(this); }
    }
}
