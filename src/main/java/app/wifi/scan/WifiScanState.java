/*
 * Mutable state written by WifiSampler: a cycle counter starting at 2, recent scan-result lists
 * and the latest connection info.
 */
package app.wifi.scan;

import android.net.wifi.WifiInfo;

import kotlin.collections.ArrayDeque;

public final class WifiScanState {
    public int cycle;
    /**
     * The initial capacity of 4 matches the deepest history WifiSampler keeps.
     */
    public final ArrayDeque<Object> scanHistory = new ArrayDeque<>(4);
    public WifiInfo connectionInfo;

    public WifiScanState() {
        this.cycle = 2;
    }
}
