/*
 * Holds references to the video test screen's views, built only through its constructor. The
 * constructor stores each argument as given, null included, in a final field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

/**
 * Binding of fragment_video_test: fields named as VideoTestFragment and its tasks read them.
 */
public final class PlayerScreenBinding {

    public final ConstraintLayout root;
    public final ImageView backIc;
    public final ImageView lavSplash1;
    public final ImageView lavSplash2;
    public final TextView titleView;
    public final ProgressBar loadingOne;
    public final ProgressBar loadingTwo;
    public final ProgressBar loadingThree;
    public final TextView subtitleView;
    public final ImageView skeletonOne;
    public final TextView captionView;
    public final ImageView skeletonTwo;
    public final TextView timeView;
    public final ImageView skeletonThree;
    public final TextView durationView;
    public final TextView progressView;
    public final PlayerView playerContainer;
    public final ImageView controlsView;

    /**
     * Arguments run root, then three ImageViews (backIc, lavSplash1, lavSplash2), then the
     * TextView for titleView and three ProgressBars in loadingOne to loadingThree order. Text and
     * image views then alternate, ending with the PlayerView and controlsView. The assignments
     * below are in another order, but only the parameter order decides which view lands where.
     */
    public PlayerScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, ProgressBar progressBar, ProgressBar progressBar2, ProgressBar progressBar3, TextView textView2, ImageView imageView4, TextView textView3, ImageView imageView5, TextView textView4, ImageView imageView6, TextView textView5, TextView textView6, PlayerView playerView, ImageView imageView7) {
        this.root = constraintLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.backIc = imageView;
        this.captionView = textView3;
        this.timeView = textView4;
        this.skeletonTwo = imageView5;
        this.skeletonThree = imageView6;
        this.durationView = textView5;
        this.progressView = textView6;
        this.playerContainer = playerView;
        this.lavSplash2 = imageView3;
        this.loadingOne = progressBar;
        this.loadingTwo = progressBar2;
        this.loadingThree = progressBar3;
        this.skeletonOne = imageView4;
        this.controlsView = imageView7;
        this.lavSplash1 = imageView2;
    }
}
