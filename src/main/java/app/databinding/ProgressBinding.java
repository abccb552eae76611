/*
 * Stores a frame, a ViewStub, an inner ConstraintLayout and a Material linear progress indicator
 * taken from its constructor. The fields are final, so a binding keeps these views for its life.
 */
package app.databinding;

import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressBinding {
    public final FrameLayout frame;
    public final ConstraintLayout content;
    public final LinearProgressIndicator progressBar;
    public final ViewStub stub;

    public ProgressBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ViewStub viewStub, ConstraintLayout constraintLayout2, LinearProgressIndicator linearProgressIndicator) {
        this.frame = frameLayout;
        this.stub = viewStub;
        this.content = constraintLayout2;
        this.progressBar = linearProgressIndicator;
    }
}
