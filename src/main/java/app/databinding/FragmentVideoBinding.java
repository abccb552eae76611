/*
 * Holds the views of the video screen as final public fields, set once by the constructor from
 * views the caller has already looked up; nothing here finds, inflates or null-checks a view.
 * getRoot returns the outer ConstraintLayout stored in rootView, as ViewBinding requires.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_video; VideoFragment looks the views up itself and hands them in.
 */
public final class FragmentVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout admobNativeContainerMain;
    public final ImageView back;
    public final AppCompatButton btnRecheck;
    public final TextView dummyText;
    public final ImageView lavSplash1;
    public final ImageView lavSplash2;
    public final LinearLayout layoutNoInternet;
    /**
     * mainGroup is a ConstraintLayout Group. Changing its visibility changes every view it
     * references.
     */
    public final Group mainGroup;
    public final ConstraintLayout nativeContainerMain;
    public final ImageView premiumIc;
    public final TextView quality;
    public final CardView recentResultCard;
    public final TextView recentTx;
    public final TextView tapToStart;

    /**
     * The constructor takes fifteen positional arguments in field order. Several share a type
     * (ImageView, TextView, ConstraintLayout), so a caller that swaps two of them, for example
     * lavSplash1 and lavSplash2, still compiles but binds views to the wrong names.
     */
    public FragmentVideoBinding(ConstraintLayout rootView, FrameLayout admobNativeContainerMain, ImageView back, AppCompatButton btnRecheck, TextView dummyText, ImageView lavSplash1, ImageView lavSplash2, LinearLayout layoutNoInternet, Group mainGroup, ConstraintLayout nativeContainerMain, ImageView premiumIc, TextView quality, CardView recentResultCard, TextView recentTx, TextView tapToStart) {
        this.rootView = rootView;
        this.admobNativeContainerMain = admobNativeContainerMain;
        this.back = back;
        this.btnRecheck = btnRecheck;
        this.dummyText = dummyText;
        this.lavSplash1 = lavSplash1;
        this.lavSplash2 = lavSplash2;
        this.layoutNoInternet = layoutNoInternet;
        this.mainGroup = mainGroup;
        this.nativeContainerMain = nativeContainerMain;
        this.premiumIc = premiumIc;
        this.quality = quality;
        this.recentResultCard = recentResultCard;
        this.recentTx = recentTx;
        this.tapToStart = tapToStart;
    }

    @Override
    public ConstraintLayout getRoot() {
        // This is the same object that was passed as rootView.
        return rootView;
    }
}
