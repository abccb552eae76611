/*
 * Caches a Wi-Fi row's name, MAC address, signal strength, connection and security texts, and
 * signal icon, each found once by id at construction.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class WifiViewHolder extends RecyclerView.ViewHolder {

    public final TextView wifiName;

    public final TextView macAddress;

    public final TextView signalStrength;

    public final TextView connected;

    public final TextView securityType;

    public final ImageView signalIcon;

    /**
     * All six lookups target the row passed in. Any id absent from its layout leaves that field
     * null for the holder's life.
     */
    public WifiViewHolder(View v) {
        super(v);
        wifiName = v.findViewById(R.id.wifi_name);
        macAddress = v.findViewById(R.id.mac_adr);
        signalStrength = v.findViewById(R.id.signal_strength);
        connected = v.findViewById(R.id.connected);
        securityType = v.findViewById(R.id.security_tx);
        signalIcon = v.findViewById(R.id.signal_img);
    }

}
