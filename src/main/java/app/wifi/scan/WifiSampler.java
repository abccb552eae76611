/*
 * Takes one Wi-Fi sample per refresh call and stores it in the shared WifiScanState. Each call
 * advances the cycle counter, appends the scan results to a bounded history and replaces the
 * connection info. The history depth ranges from one to four entries, depending on a configuration
 * check, the cache-off preference and the scan speed.
 */
package app.wifi.scan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.settings.SettingsHelper;

import appconfig.AppSettings;

import internet.speedmeter.lite.netspeed.internetmeter.R;

import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import app.settings.SettingsRepository;

public final class WifiSampler {
    public final WifiManager wifi;
    public final WifiScanState state;
    
    public WifiSampler(final WifiManager wifi, final WifiScanState state) {
        this.wifi = wifi;
        this.state = state;
    }
    
    /**
     * Stores one snapshot of scan results and connection info in state. A failed read leaves an empty list
     * and null in their place.
     */
    public final void refresh() {
        // Starting from an empty list means a null or failing read still appends an entry to the
        // history.
        List scanResults = CollectionsKt.emptyList();
        try {
            final List<ScanResult> results = this.wifi.getScanResults();
            if (results != null) {
                scanResults = results;
            }
        } catch (Exception e) {}
        WifiInfo connectionInfo;
        try {
            connectionInfo = this.wifi.getConnectionInfo();
        } catch (Exception e) {
            connectionInfo = null;
        }
        final WifiScanState state = this.state;
        // The counter steps through 3 to 12 and then wraps back to 2.
        state.cycle = state.cycle >= 12 ? 2 : (state.cycle + 1);
        final AppSettings instance = AppSettings.INSTANCE;
        int profileMatches = 0;
        // Deeper history is used only when this configuration check passes and the cache-off
        // preference, whose default comes from a resource, is false.
        if (instance.configuration().b == 1024) {
            profileMatches = 1;
        }
        // Keep more samples when scanning more often
        int maxHistory;
        if (profileMatches != 0) {
            final SettingsHelper settings = AppSettings.INSTANCE.settingsHelper();
            final SettingsRepository prefs = settings.getSettings();
            if (!prefs.getBooleanPref(R.string.cache_off_key, prefs.getContext().getResources().getBoolean(R.bool.cache_off_default))) {
                // For example, a scan speed of 3 keeps 3 samples, while 10 or more keeps 1.
                final int scanSpeed = settings.getScanSpeed();
                if (scanSpeed < 2) {
                    maxHistory = 4;
                }
                else if (scanSpeed < 5) {
                    maxHistory = 3;
                }
                else if (scanSpeed < 10) {
                    maxHistory = 2;
                }
                else {
                    maxHistory = 1;
                }
            }
            else {
                maxHistory = 1;
            }
        }
        else {
            maxHistory = 1;
        }
        final ArrayDeque<Object> history = this.state.scanHistory;
        // This loop exits only once history.size() is below maxHistory.
        while (true) {
            if (history.size() < maxHistory) {
                break;
            }
            if (history.isEmpty()) {
                continue;
            }
            // Oldest entries are dropped first, so after the append the history holds at most
            // maxHistory lists; with a depth of 3 and 3 stored, one is dropped and then one is
            // added.
            history.removeFirst();
        }
        history.addLast(scanResults);
        this.state.connectionInfo = connectionInfo;
    }
}
