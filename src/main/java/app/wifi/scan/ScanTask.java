/*
 * Runs a scan through the callback and then reposts itself on the handler after the configured
 * scan speed, so scans repeat until it is removed from the handler. The scheduled flag records
 * whether a repost is queued.
 */
package app.wifi.scan;

import android.os.Handler;

import app.settings.SettingsHelper;

public final class ScanTask implements Runnable {
    public final AdLoadCallback callback;
    public final Handler handler;
    public final SettingsHelper settings;
    public boolean scheduled;
    
    public ScanTask(final AdLoadCallback callback, final Handler handler, final SettingsHelper settings) {
        this.callback = callback;
        this.handler = handler;
        this.settings = settings;
    }
    
    @Override
    public final void run() {
        this.callback.scan();
        // The configured interval is in seconds
        final long delay = this.settings.getScanSpeed() * 1000L;
        // Removing any queued copy first keeps at most one pending run, even if run is also called
        // directly.
        this.handler.removeCallbacks((Runnable)this);
        this.scheduled = false;
        // A scan speed of 5 gives a 5000 ms delay.
        this.handler.postDelayed((Runnable)this, delay);
        this.scheduled = true;
    }
}
