/*
 * Static-only utility that reports whether the active network, as ConnectivityManager sees it,
 * carries Wi-Fi transport.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The app's Wi-Fi check, under the name its callers use. */
public final class AdController {
    private AdController() {
    }

    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network or no capabilities each give null here, so the
        // method returns false instead of throwing.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
