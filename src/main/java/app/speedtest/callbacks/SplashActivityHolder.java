/*
 * Holds a final reference to a SplashActivity, fixed when the holder is constructed.
 */
package app.speedtest.callbacks;

import com.gardevex.speedtestnew.ui.SplashActivity;

public final class SplashActivityHolder {
    public final SplashActivity activity;

    public SplashActivityHolder(SplashActivity activity) {
        this.activity = activity;
    }
}
