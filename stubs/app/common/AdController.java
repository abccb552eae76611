// Stand-in for PermissionHandler (com.nabinbhandari.android.permissions; not served): onActionClicked = onGranted, onPrepare = onDenied; plus the Wi-Fi check its callers use.
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class AdController {
    public abstract void onActionClicked();

    public void onPrepare(Context context, ArrayList<?> deniedPermissions) {
        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
    }

    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
