/*
 * Pairs one Wi-Fi ScanResult with an int level; both fields are final and are set once by the
 * constructor.
 */
package app.wifi.scan;

import android.net.wifi.ScanResult;

public final class ScanEntry {
    public final ScanResult scanResult;
    public final int level;
    
    public ScanEntry(final ScanResult scanResult, final int level) {
        this.scanResult = scanResult;
        this.level = level;
    }
}
