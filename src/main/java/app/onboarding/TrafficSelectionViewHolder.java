/*
 * Caches a traffic row's type icon, date, download and upload texts, selection checkbox, extra
 * text and background view, found once by id.
 */
package app.onboarding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class TrafficSelectionViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;

    public final TextView dateText;

    public final TextView downloadText;

    public final TextView uploadText;

    public final CheckBox selectBox;

    public final TextView dummyText;

    public final View selectionBackground;

    /**
     * Uses the same ids as TrafficHistoryViewHolder, so one row layout can back either holder. A
     * missing id leaves the matching field null.
     */
    public TrafficSelectionViewHolder(View v) {
        super(v);
        icon = v.findViewById(R.id.iv_type);
        dateText = v.findViewById(R.id.text_date);
        downloadText = v.findViewById(R.id.text_download);
        uploadText = v.findViewById(R.id.text_upload);
        selectBox = v.findViewById(R.id.select);
        dummyText = v.findViewById(R.id.dummy_text);
        TextView networkName = v.findViewById(R.id.network_name);
        selectionBackground = v.findViewById(R.id.selection_background);
    }

}
