/*
 * Wraps a single VideoSpeedResultFragment in a final field set once by the constructor, with no
 * behavior of its own.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment;

public final class VideoSpeedResultHolder {

    public final VideoSpeedResultFragment fragment;

    public VideoSpeedResultHolder(VideoSpeedResultFragment videoSpeedResultFragment) {
        this.fragment = videoSpeedResultFragment;
    }
}
