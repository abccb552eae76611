/*
 * Holds one data-usage row's icon and six text views, each looked up by id once when the holder is
 * built, so binding code can set them without searching the row again.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class DataUsageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView dataUsage;

    public final TextView download;
    public final TextView upload;
    public final TextView totalAppUsage;

    public final TextView wifiUsage;
    public final TextView dataUsageApps;

    /**
     * An id missing from the inflated row leaves its field null. The fields are final, so the row
     * passed in fixes them for the holder's whole life.
     */
    public DataUsageViewHolder(View v) {
        super(v);
        icon = v.findViewById(R.id.img_data_usage);
        dataUsage = v.findViewById(R.id.tv_data_usage);
        download = v.findViewById(R.id.tv_download);
        upload = v.findViewById(R.id.tv_upload);
        totalAppUsage = v.findViewById(R.id.total_app_usage);
        wifiUsage = v.findViewById(R.id.app_usage_over_wifi);
        dataUsageApps = v.findViewById(R.id.app_usage_over_data);
    }

}
