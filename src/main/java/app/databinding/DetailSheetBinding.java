package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two constructors fill the same 25 final fields from two layout shapes. Java requires every final
 * field to be assigned in each constructor, so a new field must be set in both.
 */
public final class DetailSheetBinding {

    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final FrameLayout frame;
    public final ConstraintLayout content;
    public final TextView ratingView;
    public final ImageView coverImage;
    public final TextView genreView;
    public final TextView yearView;
    /**
     * headerRow, footerRow and actionRow are typed ViewGroup. A LinearLayout, RecyclerView or
     * ConstraintLayout can fill them, depending on the constructor used.
     */
    public final ViewGroup headerRow;
    public final TextView durationView;
    public final ViewGroup footerRow;
    public final ViewGroup actionRow;
    public final TextView castView;
    public final TextView directorView;
    public final ImageView posterImage;
    public final ImageView backdropImage;
    public final TextView synopsisView;
    public final TextView reviewView;
    public final TextView studioView;
    /**
     * dividerView and bottomDividerView are typed View because they receive a LinearLayout, an
     * AppCompatTextView or a plain View.
     */
    public final View dividerView;
    public final ConstraintLayout infoPanel;
    public final TextView languageView;
    public final ImageView badgeImage;
    public final View bottomDividerView;

    /**
     * In this layout headerRow holds a RecyclerView and the row fields hold LinearLayouts. Callers
     * must check the type before casting. Assignment order here does not matter, since each line
     * only stores a reference.
     */
    public DetailSheetBinding(ConstraintLayout constraintLayout, TextView textView, FrameLayout frameLayout, ConstraintLayout constraintLayout2, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, LinearLayout linearLayout, TextView textView5, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView6, TextView textView7, ImageView imageView2, ImageView imageView3, TextView textView8, TextView textView9, TextView textView10, LinearLayout linearLayout3, ConstraintLayout constraintLayout3, TextView textView11, TextView textView12, ImageView imageView4, View view) {
        this.frame = frameLayout;
        this.content = constraintLayout2;
        this.coverImage = imageView;
        this.titleView = textView;
        this.ratingView = textView2;
        this.genreView = textView3;
        this.yearView = textView4;
        this.durationView = textView5;
        this.castView = textView6;
        this.posterImage = imageView2;
        this.backdropImage = imageView3;
        this.synopsisView = textView8;
        this.reviewView = textView9;
        this.studioView = textView10;
        this.dividerView = linearLayout3;
        this.infoPanel = constraintLayout3;
        this.languageView = textView11;
        this.badgeImage = imageView4;
        this.bottomDividerView = view;
        this.actionRow = linearLayout;
        this.footerRow = linearLayout2;
        this.headerRow = recyclerView;
        this.directorView = textView7;
        this.root = constraintLayout;
        this.subtitleView = textView12;
    }

    /**
     * In this layout headerRow, footerRow and actionRow are ConstraintLayouts, and both divider
     * fields are AppCompatTextViews.
     */
    public DetailSheetBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView2, ImageView imageView3, TextView textView5, TextView textView6, ConstraintLayout constraintLayout3, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, ConstraintLayout constraintLayout4, ImageView imageView4, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, AppCompatTextView appCompatTextView2, TextView textView12) {
        this.root = constraintLayout;
        this.frame = frameLayout;
        this.content = constraintLayout2;
        this.coverImage = imageView;
        this.titleView = textView;
        this.ratingView = textView2;
        this.genreView = textView3;
        this.yearView = textView4;
        this.posterImage = imageView2;
        this.backdropImage = imageView3;
        this.durationView = textView5;
        this.castView = textView6;
        this.infoPanel = constraintLayout3;
        this.directorView = textView7;
        this.synopsisView = textView8;
        this.reviewView = textView9;
        this.studioView = textView10;
        this.languageView = textView11;
        this.actionRow = constraintLayout4;
        this.badgeImage = imageView4;
        this.dividerView = appCompatTextView;
        this.footerRow = constraintLayout5;
        this.headerRow = constraintLayout6;
        this.bottomDividerView = appCompatTextView2;
        this.subtitleView = textView12;
    }
}
