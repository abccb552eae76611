/*
 * Plain holder for an already-built native ad view tree: it does no lookups and no inflation, so
 * whoever calls the public constructor must pass views that exist, in the declared order. It
 * implements ViewBinding only to return the root through getRoot.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the native ad view inside full_screen_native_ad (the innerLayout NativeAdView and
 * its asset views). The NativeAdView is both the root and the innerLayout field.
 */
public final class ActivityMainBinding implements ViewBinding {

    private final NativeAdView rootView;
    public final ImageView adAppIcon;
    public final TextView adAttribute;
    public final TextView adBody;
    public final MaterialButton adCallToAction;
    public final TextView adHeadline;
    public final MediaView adMedia;
    public final Guideline guideline1;
    public final NativeAdView innerLayout;

    /**
     * The argument order matches the field order. Passing two same-typed views swapped, such as
     * adBody and adHeadline, compiles but binds each field to the wrong view.
     */
    public ActivityMainBinding(NativeAdView rootView, ImageView adAppIcon, TextView adAttribute, TextView adBody, MaterialButton adCallToAction, TextView adHeadline, MediaView adMedia, Guideline guideline1, NativeAdView innerLayout) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adAttribute = adAttribute;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.guideline1 = guideline1;
        this.innerLayout = innerLayout;
    }

    @Override
    public NativeAdView getRoot() {
        return rootView;
    }
}
