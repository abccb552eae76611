/*
 * Caches the views of one traffic history row: a type icon, date, download and upload texts, a
 * selection checkbox, an extra text and a selection background view.
 */
package app.onboarding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class TrafficHistoryViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;

    public final TextView dateText;

    public final TextView downloadText;

    public final TextView uploadText;

    public final CheckBox selectBox;

    public final TextView dummyText;

    public final View selectionBackground;

    /**
     * Each lookup runs once here against the given row. An id absent from the layout leaves its
     * field null, and later binding code would then fail with a NullPointerException.
     */
    public TrafficHistoryViewHolder(View v) {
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
