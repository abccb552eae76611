/*
 * Keeps the thumbnail image view of a video item, found once by id when the holder is created.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class VideoThumbViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumb;

    /**
     * The thumb field is null if the row has no video_thumb view.
     */
    public VideoThumbViewHolder(View v) {
        super(v);
        thumb = v.findViewById(R.id.video_thumb);
        TextView overlay = v.findViewById(R.id.video_duration);
    }
}
