/*
 * Holds the views of the speed test screen in final public fields, all set once by the constructor
 * from views the caller has already found; nothing here looks up, inflates or null-checks a view.
 * Eleven fields are second names for another field: the constructor assigns one parameter to both,
 * so each pair always refers to the same object. Nested panels arrive as their own bindings
 * (BottomSpeedLayoutBinding, PingJitterBinding, WifiNameBinding, WifiProviderBinding), not as
 * plain views. getRoot hands back the outer ConstraintLayout to meet the ViewBinding contract.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardevex.speedtestnew.customviews.PointerSpeedometer;

/**
 * Binding of fragment_speed_test (SpeedTestFragment). The result observers name some views
 * differently from the fragment: speedometer is custom_view, speedLayout is bottom_speed_layout,
 * pingLayout is layout_ping_jitter, testGroup/resultGroup are group_start_layout/group_end_layout,
 * titleText is speed_test_title, wifiNameView is wifi_name, and the result views are image_view2,
 * more_detail, ping_test_layout and video_upload_layout.
 */
public final class FragmentSpeedTestBinding implements ViewBinding {
    /**
     * The outer layout; getRoot returns this exact object.
     */
    public final ConstraintLayout root;
    public final FrameLayout admobNativeContainerMain;
    public final ImageView backIc;
    /**
     * bottomSpeedLayout and speedLayout hold one BottomSpeedLayoutBinding, so child views read
     * through either name are the same views.
     */
    public final BottomSpeedLayoutBinding bottomSpeedLayout;
    public final BottomSpeedLayoutBinding speedLayout;
    public final ImageView closeAd;
    /**
     * customView and speedometer are one PointerSpeedometer instance, so a state change made
     * through one name shows through the other.
     */
    public final PointerSpeedometer customView;
    public final PointerSpeedometer speedometer;
    public final ImageView forwardArrow;
    /**
     * resultGroup is groupEndLayout and testGroup is groupStartLayout. All four fields are Group,
     * so mixing up the pairs swaps which set of referenced views a caller shows or hides, and the
     * compiler cannot catch it.
     */
    public final Group groupEndLayout;
    public final Group resultGroup;
    public final Group groupStartLayout;
    public final Group testGroup;
    /**
     * resultView is imageView2 under another name.
     */
    public final ImageView imageView2;
    public final ImageView resultView;
    public final PingJitterBinding layoutPingJitter;
    public final PingJitterBinding pingLayout;
    public final ShimmerFrameLayout loadingAd;
    /**
     * resultDetailsView is moreDetail under another name.
     */
    public final TextView moreDetail;
    public final TextView resultDetailsView;
    public final TextView moreFeature;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout nativeContainerMain;
    public final ImageView pingIc;
    public final AppCompatTextView pingMain;
    /**
     * resultContainer is pingTestLayout, and extraResultContainer further down is
     * videoUploadLayout. All four are ConstraintLayout, so an alias cannot hint at which panel it
     * points to.
     */
    public final ConstraintLayout pingTestLayout;
    public final ConstraintLayout resultContainer;
    public final AppCompatTextView pingTx;
    public final TextView speedTestTitle;
    public final TextView titleText;
    public final TextView testAgain;
    public final ImageView uploadIc;
    public final AppCompatTextView uploadMain;
    public final AppCompatTextView uploadTx;
    public final ConstraintLayout videoUploadLayout;
    public final ConstraintLayout extraResultContainer;
    /**
     * wifiNameView is the same WifiNameBinding as wifiName.
     */
    public final WifiNameBinding wifiName;
    public final WifiNameBinding wifiNameView;
    public final WifiProviderBinding wifiProvider;

    /**
     * The arguments are positional, and many share a type, such as the ImageView and
     * ConstraintLayout ones. A swapped pair, for example groupEndLayout and groupStartLayout,
     * still compiles but binds views to the wrong names and also to their aliases.
     */
    public FragmentSpeedTestBinding(ConstraintLayout root, FrameLayout admobNativeContainerMain, ImageView backIc,
            BottomSpeedLayoutBinding bottomSpeedLayout, ImageView closeAd, PointerSpeedometer customView,
            ImageView forwardArrow, Group groupEndLayout, Group groupStartLayout, ImageView imageView2,
            PingJitterBinding layoutPingJitter, ShimmerFrameLayout loadingAd, TextView moreDetail, TextView moreFeature,
            ConstraintLayout mainLayout, ConstraintLayout nativeContainerMain, ImageView pingIc, AppCompatTextView pingMain,
            ConstraintLayout pingTestLayout, AppCompatTextView pingTx, TextView speedTestTitle, TextView testAgain,
            ImageView uploadIc, AppCompatTextView uploadMain, AppCompatTextView uploadTx, ConstraintLayout videoUploadLayout,
            WifiNameBinding wifiName, WifiProviderBinding wifiProvider) {
        this.root = root;
        this.admobNativeContainerMain = admobNativeContainerMain;
        this.backIc = backIc;
        this.bottomSpeedLayout = bottomSpeedLayout;
        // Each alias takes its value from the same parameter as its source field, and both are
        // final, so the two names can never drift apart.
        this.speedLayout = bottomSpeedLayout;
        this.closeAd = closeAd;
        this.customView = customView;
        this.speedometer = customView;
        this.forwardArrow = forwardArrow;
        this.groupEndLayout = groupEndLayout;
        this.resultGroup = groupEndLayout;
        this.groupStartLayout = groupStartLayout;
        this.testGroup = groupStartLayout;
        this.imageView2 = imageView2;
        this.resultView = imageView2;
        this.layoutPingJitter = layoutPingJitter;
        this.pingLayout = layoutPingJitter;
        this.loadingAd = loadingAd;
        this.moreDetail = moreDetail;
        this.resultDetailsView = moreDetail;
        this.moreFeature = moreFeature;
        this.mainLayout = mainLayout;
        this.nativeContainerMain = nativeContainerMain;
        this.pingIc = pingIc;
        this.pingMain = pingMain;
        this.pingTestLayout = pingTestLayout;
        this.resultContainer = pingTestLayout;
        this.pingTx = pingTx;
        this.speedTestTitle = speedTestTitle;
        this.titleText = speedTestTitle;
        this.testAgain = testAgain;
        this.uploadIc = uploadIc;
        this.uploadMain = uploadMain;
        this.uploadTx = uploadTx;
        this.videoUploadLayout = videoUploadLayout;
        this.extraResultContainer = videoUploadLayout;
        this.wifiName = wifiName;
        this.wifiNameView = wifiName;
        this.wifiProvider = wifiProvider;
    }

    @Override
    public ConstraintLayout getRoot() {
        // This is the first constructor argument, unchanged.
        return root;
    }
}
