package app.databinding;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Header binding with three images, three text views, a ViewPager2 and a DotsIndicator. All
 * references are final and set once.
 */
public final class HomeHeaderBinding {

    public final ConstraintLayout root;
    public final TextView actionView;
    public final ViewPager2 pager;
    public final TextView subtitleView;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final TextView titleView;
    public final DotsIndicator dotsIndicator;
    public final ViewStub stub;

    /**
     * Arguments do not follow field order: images, title, dots, pager, subtitle, action. Swapping
     * two TextView arguments compiles but puts text in the wrong view.
     */
    public HomeHeaderBinding(ConstraintLayout constraintLayout, ViewStub viewStub, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, DotsIndicator dotsIndicator, ViewPager2 viewPager2, TextView textView2, TextView textView3) {
        this.root = constraintLayout;
        this.stub = viewStub;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.imageThird = imageView3;
        this.titleView = textView;
        this.dotsIndicator = dotsIndicator;
        this.pager = viewPager2;
        this.subtitleView = textView2;
        this.actionView = textView3;
    }
}
