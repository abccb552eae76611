package app.wifi.scan;

/**
 * What ScanTask runs on each turn: one Wi-Fi scan.
 */
public interface AdLoadCallback {
    void scan();
}
