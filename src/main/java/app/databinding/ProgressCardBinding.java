/*
 * Holds the views of a progress card, built by either of two constructors. The first fills
 * progressView, leftPanel and rightPanel with CardViews; the second fills them with a
 * CircularProgressBar and two ConstraintLayouts. That is why these three fields are typed View and
 * ViewGroup. The argument orders differ between the two constructors, so each call must follow its
 * own list.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ProgressCardBinding {

    public final ConstraintLayout root;
    public final ImageView iconView;
    public final CardView cardView;
    public final View progressView;
    public final ViewGroup leftPanel;
    public final ViewGroup rightPanel;
    public final ImageView lavSplash1;
    public final ImageView lavSplash2;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final ImageView imageThree;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    /**
     * Not final and set only by the second constructor; after the first it stays null unless code
     * assigns it later.
     */
    public View badgeView;
    public final ImageView imageFour;

    /**
     * Here the leading TextView becomes labelOne and the first CardView becomes cardView, while
     * the next three CardViews go to progressView, leftPanel and rightPanel. lavSplash2 comes from
     * the third ImageView, which follows labelFour.
     */
    public ProgressCardBinding(ConstraintLayout constraintLayout, CardView cardView, TextView textView, ImageView imageView, ImageView imageView2, CardView cardView2, CardView cardView3, TextView textView2, TextView textView3, CardView cardView4, TextView textView4, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.root = constraintLayout;
        this.cardView = cardView;
        this.labelOne = textView;
        this.iconView = imageView;
        this.lavSplash1 = imageView2;
        this.progressView = cardView2;
        this.leftPanel = cardView3;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.rightPanel = cardView4;
        this.labelFour = textView4;
        this.lavSplash2 = imageView3;
        this.imageThree = imageView4;
        this.imageFour = imageView5;
        this.labelFive = textView5;
        this.labelSix = textView6;
        this.labelSeven = textView7;
        this.labelEight = textView8;
    }

    /**
     * Parameters follow the assignment order one for one, ending with the View for badgeView and
     * the ImageView for imageFour.
     */
    public ProgressCardBinding(ConstraintLayout constraintLayout, ImageView imageView, CardView cardView, CircularProgressBar circularProgressBar, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ImageView imageView4, TextView textView6, TextView textView7, TextView textView8, View view, ImageView imageView5) {
        this.root = constraintLayout;
        this.iconView = imageView;
        this.cardView = cardView;
        this.progressView = circularProgressBar;
        this.leftPanel = constraintLayout2;
        this.rightPanel = constraintLayout3;
        this.lavSplash1 = imageView2;
        this.lavSplash2 = imageView3;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
        this.labelFive = textView5;
        this.imageThree = imageView4;
        this.labelSix = textView6;
        this.labelSeven = textView7;
        this.labelEight = textView8;
        this.badgeView = view;
        this.imageFour = imageView5;
    }
}
