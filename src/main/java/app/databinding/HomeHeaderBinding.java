/*
 * Collects the onboarding screen's views into one object that implements ViewBinding. Both inflate
 * overloads build activity_on_boarding_intro and pass its root to bind. bind looks up nine views
 * in a fixed order and leaves a labeled block at the first one missing. Only a complete set of
 * views yields a binding; otherwise a NullPointerException names the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Binding of the onboarding screen (activity_on_boarding_intro): the pager, its dots, the back,
 * next and skip controls and the ad stub. All references are final and set once.
 */
public final class HomeHeaderBinding implements ViewBinding {

    /**
     * Private, unlike the view fields, and reached only through getRoot, which the ViewBinding
     * interface requires.
     */
    private final ConstraintLayout rootView;
    public final ViewStub adsViewStub;
    public final ImageView btnBack;
    public final ImageView btnNext;
    public final ImageView btnNextNew;
    public final TextView btnSkip;
    public final DotsIndicator dotsIndicator;
    public final ViewPager2 onboardingVp;
    public final TextView txtNext;
    public final TextView txtNextNew;

    /**
     * Arguments follow the ids in alphabetical order after the root. Swapping two TextView
     * arguments compiles but puts text in the wrong view.
     */
    public HomeHeaderBinding(ConstraintLayout constraintLayout, ViewStub viewStub, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, DotsIndicator dotsIndicator, ViewPager2 viewPager2, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.adsViewStub = viewStub;
        this.btnBack = imageView;
        this.btnNext = imageView2;
        this.btnNextNew = imageView3;
        this.btnSkip = textView;
        this.dotsIndicator = dotsIndicator;
        this.onboardingVp = viewPager2;
        this.txtNext = textView2;
        this.txtNextNew = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeHeaderBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from any container; the
        // three-argument overload supplies a parent for that.
        return bind(inflater.inflate(R.layout.activity_on_boarding_intro, null, false));
    }

    public static HomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself; addView then
        // attaches it on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_on_boarding_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeHeaderBinding bind(View rootView) {
        int id;
        // Each break leaves this block and skips the return, so control reaches the throw with id
        // holding the lookup that failed. Falling out of the block without a break cannot happen,
        // since it ends in a return.
        missingId: {
            id = R.id.ads_view_stub;
            ViewStub adsViewStub = ViewBindings.findChildViewById(rootView, id);
            if (adsViewStub == null) break missingId;
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.btn_next;
            ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) break missingId;
            id = R.id.btn_next_new;
            ImageView btnNextNew = ViewBindings.findChildViewById(rootView, id);
            if (btnNextNew == null) break missingId;
            id = R.id.btn_skip;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) break missingId;
            id = R.id.dots_indicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) break missingId;
            id = R.id.onboarding_vp;
            ViewPager2 onboardingVp = ViewBindings.findChildViewById(rootView, id);
            if (onboardingVp == null) break missingId;
            id = R.id.txt_next;
            TextView txtNext = ViewBindings.findChildViewById(rootView, id);
            if (txtNext == null) break missingId;
            id = R.id.txt_next_new;
            TextView txtNextNew = ViewBindings.findChildViewById(rootView, id);
            if (txtNextNew == null) break missingId;
            // The cast needs the root to be a ConstraintLayout, or ClassCastException follows even
            // with all nine views present.
            return new HomeHeaderBinding((ConstraintLayout) rootView, adsViewStub, btnBack, btnNext, btnNextNew, btnSkip, dotsIndicator, onboardingVp, txtNext, txtNextNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without txt_next_new passes the first eight checks, breaks on the
        // ninth and reports that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
