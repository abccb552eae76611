/*
 * Mutable holder for an advertising identifier and a limit-ad-tracking flag. The id is null and
 * the flag false until their setters run.
 */
package model;

public final class AdvertisingIdInfo {

    private String advertisingId;

    private boolean limitAdTracking;

    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    public final boolean getLimitAdTracking() {
        return this.limitAdTracking;
    }

    public final void setAdvertisingId(String str) {
        this.advertisingId = str;
    }

    public final void setLimitAdTracking(boolean z) {
        this.limitAdTracking = z;
    }
}
