package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two constructors with 18 arguments each fill the same fields from different layout shapes.
 * Several fields are typed broadly so that both shapes fit.
 */
public final class PlayerScreenBinding {

    public final ConstraintLayout root;
    public final ImageView thumbnail;
    public final ImageView logo;
    public final View overlayView;
    public final TextView titleView;
    /**
     * The loading fields hold TextViews from the first constructor and ProgressBars from the
     * second. Check instanceof before casting.
     */
    public final View loadingOne;
    public final View loadingTwo;
    public final View loadingThree;
    public final TextView subtitleView;
    public final View skeletonOne;
    public final TextView captionView;
    public final View skeletonTwo;
    public final TextView timeView;
    public final View skeletonThree;
    public final TextView durationView;
    public final TextView progressView;
    /**
     * playerContainer is a FrameLayout because both ScrollView and media3 PlayerView extend
     * FrameLayout.
     */
    public final FrameLayout playerContainer;
    public final View controlsView;

    /**
     * In this shape skeletonTwo and skeletonThree are EditTexts, controlsView is a RecyclerView
     * and playerContainer is a ScrollView.
     */
    public PlayerScreenBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, EditText editText, EditText editText2, TextView textView5, TextView textView6, ScrollView scrollView, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, RecyclerView recyclerView, ImageView imageView2) {
        this.root = constraintLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.thumbnail = imageView;
        this.captionView = textView3;
        this.timeView = textView4;
        this.skeletonTwo = editText;
        this.skeletonThree = editText2;
        this.durationView = textView5;
        this.progressView = textView6;
        this.playerContainer = scrollView;
        this.overlayView = textView7;
        this.loadingOne = textView8;
        this.loadingTwo = textView9;
        this.loadingThree = textView10;
        this.skeletonOne = textView11;
        this.controlsView = recyclerView;
        this.logo = imageView2;
    }

    /**
     * In this shape the skeleton fields are ImageViews, controlsView is an ImageView and
     * playerContainer is a PlayerView.
     */
    public PlayerScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, ProgressBar progressBar, ProgressBar progressBar2, ProgressBar progressBar3, TextView textView2, ImageView imageView4, TextView textView3, ImageView imageView5, TextView textView4, ImageView imageView6, TextView textView5, TextView textView6, PlayerView playerView, ImageView imageView7) {
        this.root = constraintLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.thumbnail = imageView;
        this.captionView = textView3;
        this.timeView = textView4;
        this.skeletonTwo = imageView5;
        this.skeletonThree = imageView6;
        this.durationView = textView5;
        this.progressView = textView6;
        this.playerContainer = playerView;
        this.overlayView = imageView3;
        this.loadingOne = progressBar;
        this.loadingTwo = progressBar2;
        this.loadingThree = progressBar3;
        this.skeletonOne = imageView4;
        this.controlsView = imageView7;
        this.logo = imageView2;
    }
}
