/*
 * Holds the views of an already built dialog; it has a public constructor and no inflate or bind,
 * so its creator supplies every view.
 */
package helpers;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of video_test_failed; layoutVariant tells which dialog layout the views came from.
 */
public final class VideoTestFailedBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView ok;
    public final TextView videoTestFailed;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int layoutVariant;

    public VideoTestFailedBinding(ConstraintLayout root, TextView ok, TextView videoTestFailed, int layoutVariant) {
        this.root = root;
        this.ok = ok;
        this.videoTestFailed = videoTestFailed;
        this.layoutVariant = layoutVariant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
