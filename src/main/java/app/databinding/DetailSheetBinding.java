/*
 * Holds direct references to the device detail sheet's views so a screen can reach them without
 * repeated id lookups. Two constructors fill the same fields from differently ordered argument
 * lists with different container types. bind picks the second constructor by passing a FrameLayout
 * as its second argument. inflate builds the layout and hands the root to bind, which finds twelve
 * views by id, throws a NullPointerException at the first one absent and passes null for every
 * other field. The fields are final, so a binding keeps the views it was built with for its whole
 * life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class DetailSheetBinding {

    /**
     * The layout root. bind fills it by casting the view it was given, so a root of another type
     * fails with ClassCastException, and only after all twelve lookups have succeeded.
     */
    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final FrameLayout admobNativeContainerMain;
    public final ConstraintLayout content;
    public final TextView ratingView;
    public final ImageView btnBack;
    public final TextView genreView;
    public final TextView yearView;
    /**
     * signalTestLayout, pingTestLayout and nativeContainerMain are typed ViewGroup. A LinearLayout, RecyclerView or
     * ConstraintLayout can fill them, depending on the constructor used.
     */
    public final ViewGroup signalTestLayout;
    public final TextView durationView;
    public final ViewGroup pingTestLayout;
    public final ViewGroup nativeContainerMain;
    public final TextView castView;
    public final TextView directorView;
    public final ImageView editName;
    public final ImageView backdropImage;
    public final TextView synopsisView;
    public final TextView reviewView;
    public final TextView studioView;
    /**
     * dividerView and bottomDividerView are typed View. The first constructor gives a LinearLayout
     * and a plain View, the second gives two AppCompatTextViews, and bind passes null for both.
     */
    public final View dividerView;
    public final ConstraintLayout infoPanel;
    public final TextView languageView;
    public final ImageView badgeImage;
    public final View bottomDividerView;

    /**
     * In this layout signalTestLayout holds a RecyclerView and the row fields hold LinearLayouts. Callers
     * must check the type before casting. Assignment order here does not matter, since each line
     * only stores a reference.
     */
    public DetailSheetBinding(ConstraintLayout constraintLayout, TextView textView, FrameLayout frameLayout, ConstraintLayout constraintLayout2, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, LinearLayout linearLayout, TextView textView5, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView6, TextView textView7, ImageView imageView2, ImageView imageView3, TextView textView8, TextView textView9, TextView textView10, LinearLayout linearLayout3, ConstraintLayout constraintLayout3, TextView textView11, TextView textView12, ImageView imageView4, View view) {
        // The first TextView parameter, textView, becomes titleView, and the last TextView,
        // textView12, becomes subtitleView, so arguments must follow the parameter list, not the
        // field list.
        this.admobNativeContainerMain = frameLayout;
        this.content = constraintLayout2;
        this.btnBack = imageView;
        this.titleView = textView;
        this.ratingView = textView2;
        this.genreView = textView3;
        this.yearView = textView4;
        this.durationView = textView5;
        this.castView = textView6;
        this.editName = imageView2;
        this.backdropImage = imageView3;
        this.synopsisView = textView8;
        this.reviewView = textView9;
        this.studioView = textView10;
        this.dividerView = linearLayout3;
        this.infoPanel = constraintLayout3;
        this.languageView = textView11;
        this.badgeImage = imageView4;
        this.bottomDividerView = view;
        this.nativeContainerMain = linearLayout;
        this.pingTestLayout = linearLayout2;
        this.signalTestLayout = recyclerView;
        this.directorView = textView7;
        this.root = constraintLayout;
        this.subtitleView = textView12;
    }

    /**
     * In this layout signalTestLayout, pingTestLayout and nativeContainerMain are ConstraintLayouts, and both divider
     * fields are AppCompatTextViews.
     */
    public DetailSheetBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView2, ImageView imageView3, TextView textView5, TextView textView6, ConstraintLayout constraintLayout3, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, ConstraintLayout constraintLayout4, ImageView imageView4, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, AppCompatTextView appCompatTextView2, TextView textView12) {
        // Parameters here run in the same order as the assignments below, so in bind the n-th
        // argument lands in the n-th assignment. For example, argument 22, pingTestLayout, arrives
        // as constraintLayout5.
        this.root = constraintLayout;
        this.admobNativeContainerMain = frameLayout;
        this.content = constraintLayout2;
        this.btnBack = imageView;
        this.titleView = textView;
        this.ratingView = textView2;
        this.genreView = textView3;
        this.yearView = textView4;
        this.editName = imageView2;
        this.backdropImage = imageView3;
        this.durationView = textView5;
        this.castView = textView6;
        this.infoPanel = constraintLayout3;
        this.directorView = textView7;
        this.synopsisView = textView8;
        this.reviewView = textView9;
        this.studioView = textView10;
        this.languageView = textView11;
        this.nativeContainerMain = constraintLayout4;
        this.badgeImage = imageView4;
        this.dividerView = appCompatTextView;
        this.pingTestLayout = constraintLayout5;
        this.signalTestLayout = constraintLayout6;
        this.bottomDividerView = appCompatTextView2;
        this.subtitleView = textView12;
    }

    /**
     * Returns the first constructor argument; after inflate or bind this is the inflated layout
     * itself, the view a caller places on screen.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DetailSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false still lets parent supply layout parameters. It also makes
        // inflate return the new layout rather than parent, which bind needs because it casts that
        // view to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds res/layout/fragment_device_detail.xml (DeviceDetailFragment); views it does not hold stay null. */
    public static DetailSheetBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the missing id
        // and the final throw can name it.
        int id = R.id.admob_native_container_main;
        FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
        if (admobNativeContainerMain != null) {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.cast_view;
                TextView castView = ViewBindings.findChildViewById(rootView, id);
                if (castView != null) {
                    id = R.id.edit_name;
                    ImageView editName = ViewBindings.findChildViewById(rootView, id);
                    if (editName != null) {
                        id = R.id.language_view;
                        TextView languageView = ViewBindings.findChildViewById(rootView, id);
                        if (languageView != null) {
                            id = R.id.native_container_main;
                            // findChildViewById is generic, so the ConstraintLayout type comes
                            // from this declaration; a view of another type under this id throws
                            // ClassCastException here rather than yielding null.
                            ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
                            if (nativeContainerMain != null) {
                                id = R.id.ping_test_layout;
                                ConstraintLayout pingTestLayout = ViewBindings.findChildViewById(rootView, id);
                                if (pingTestLayout != null) {
                                    id = R.id.rating_view;
                                    TextView ratingView = ViewBindings.findChildViewById(rootView, id);
                                    if (ratingView != null) {
                                        id = R.id.signal_test_layout;
                                        ConstraintLayout signalTestLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (signalTestLayout != null) {
                                            id = R.id.subtitle_view;
                                            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleView != null) {
                                                id = R.id.synopsis_view;
                                                TextView synopsisView = ViewBindings.findChildViewById(rootView, id);
                                                if (synopsisView != null) {
                                                    id = R.id.year_view;
                                                    TextView yearView = ViewBindings.findChildViewById(rootView, id);
                                                    if (yearView != null) {
                                                        // Argument two is a FrameLayout, which rules out the
                                                        // first constructor, whose second parameter is a
                                                        // TextView, so this call reaches the second. The
                                                        // twelve nulls leave content, titleView, genreView,
                                                        // backdropImage, durationView, infoPanel,
                                                        // directorView, reviewView, studioView, badgeImage,
                                                        // dividerView and bottomDividerView empty.
                                                        return new DetailSheetBinding((ConstraintLayout) rootView, admobNativeContainerMain, null, btnBack, null, ratingView, null, yearView, editName, null, null, castView, null, null, synopsisView, null, null, languageView, nativeContainerMain, null, null, pingTestLayout, signalTestLayout, null, subtitleView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails. For example, with btn_back missing the lookups stop there,
        // id still equals R.id.btn_back, and the message ends with that resource's full name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
