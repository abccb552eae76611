/*
 * Exposes the home screen's views under two sets of names: final fields with general names, and
 * non-final fields named as the screens use them. Each constructor fills both sets from one
 * argument list, so an alias and its general field point at the same view object. bind looks up
 * the home layout's ids without checking any result and calls the second constructor, so an absent
 * id leaves its fields null rather than throwing.
 */
package app.databinding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class ProfileBinding {

    public final ConstraintLayout root;
    public final TextView nameView;
    public final ImageView avatar;
    public final ImageView badge;
    public final ImageView cover;
    public final TextView bioView;
    public final ImageView thumbnail;
    public final ConstraintLayout footer;
    public final TextView emailView;
    public final LottieAnimationView animation;
    public final TextView phoneView;
    public final ScrollView scroll;
    public final TextView addressView;
    public final TextView cityView;
    public final CardView card;
    public final TextView tagOne;
    public final TextView tagTwo;
    public final TextView tagThree;
    public final TextView tagFour;
    public final TextView tagFive;
    public final TextView tagSix;
    /**
     * dividerOne to dividerFour and separatorOne are typed View so each constructor can store an
     * image, text, layout or plain view there. For example, dividerFour holds an ImageView from
     * the first constructor and a LinearLayout from the second.
     */
    public final View dividerOne;
    public final FrameLayout frame;
    public final TextView tagSeven;
    public final View separatorOne;
    public final TextView labelOne;
    public final Button actionButton;
    public final TextView labelTwo;
    public final ConstraintLayout header;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;

    /** The same views under the names the Home and Tools screens read. */
    public FrameLayout admobNativeContainerMain;
    /**
     * The aliases are not final, so code can reassign one after construction while the general
     * field keeps the view it was given.
     */
    public Button allow;
    public ImageView exit;
    public ConstraintLayout nativeContainerMain;
    public ConstraintLayout permissionLayout;
    public TextView pingTest;
    public LottieAnimationView premium;
    public ScrollView scrollView;
    public ImageView setting;
    public TextView showWifiPass;
    public ImageView statisticIc;
    public TextView wifiPassGen;
    public TextView moreDetailsTv;
    public TextView qrCodeGen;
    public TextView dataUsage;
    public ImageView lavSplash1;
    public ImageView lavSplash2;
    public TextView scanQr;
    public TextView signalStrength;
    public CardView speedTest;
    public TextView tvWifiName;
    public TextView uploadTest;
    public TextView videoDownloader;
    public TextView videoTest;
    public TextView videoTest1;
    public TextView wifiAnalyzer;

    /**
     * Of the aliases, only moreDetailsTv and qrCodeGen stay null here. Every other alias receives
     * the same argument as a general field; for example, textView3 fills both emailView and
     * pingTest.
     */
    public ProfileBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, Button button, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView2, ImageView imageView4, ImageView imageView5, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, TextView textView3, LottieAnimationView lottieAnimationView, TextView textView4, ScrollView scrollView, ImageView imageView6, TextView textView5, TextView textView6, CardView cardView, ImageView imageView7, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, View view, TextView textView14, TextView textView15) {
        this.root = constraintLayout;
        this.frame = frameLayout;
        this.actionButton = button;
        this.header = constraintLayout2;
        this.nameView = textView;
        this.avatar = imageView;
        this.badge = imageView2;
        this.cover = imageView3;
        this.bioView = textView2;
        this.thumbnail = imageView4;
        this.dividerOne = imageView5;
        this.footer = constraintLayout3;
        this.dividerTwo = constraintLayout4;
        this.emailView = textView3;
        this.animation = lottieAnimationView;
        this.phoneView = textView4;
        this.scroll = scrollView;
        this.dividerThree = imageView6;
        this.addressView = textView5;
        this.cityView = textView6;
        this.card = cardView;
        this.dividerFour = imageView7;
        this.tagOne = textView7;
        this.tagTwo = textView8;
        this.tagThree = textView9;
        this.tagFour = textView10;
        this.tagFive = textView11;
        this.tagSix = textView12;
        this.tagSeven = textView13;
        this.separatorOne = view;
        this.labelOne = textView14;
        this.labelTwo = textView15;
        this.admobNativeContainerMain = frameLayout;
        this.allow = button;
        this.dataUsage = textView;
        this.exit = imageView;
        this.lavSplash1 = imageView2;
        this.lavSplash2 = imageView3;
        this.nativeContainerMain = constraintLayout3;
        this.permissionLayout = constraintLayout4;
        this.pingTest = textView3;
        this.premium = lottieAnimationView;
        this.scanQr = textView4;
        this.scrollView = scrollView;
        this.setting = imageView6;
        this.showWifiPass = textView5;
        this.signalStrength = textView6;
        this.speedTest = cardView;
        this.statisticIc = imageView7;
        this.tvWifiName = textView8;
        this.uploadTest = textView10;
        this.videoDownloader = textView11;
        this.videoTest = textView12;
        this.videoTest1 = textView13;
        this.wifiAnalyzer = textView14;
        this.wifiPassGen = textView15;
    }

    /**
     * This overload leaves twelve aliases null: dataUsage, lavSplash1, lavSplash2, scanQr,
     * signalStrength, speedTest, tvWifiName, uploadTest, videoDownloader, videoTest, videoTest1
     * and wifiAnalyzer. The other fourteen share views with general fields.
     */
    public ProfileBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, Button button, CardView cardView, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, TextView textView5, ImageView imageView2, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, ConstraintLayout constraintLayout3, TextView textView12, LottieAnimationView lottieAnimationView, TextView textView13, ScrollView scrollView, ImageView imageView3, TextView textView14, TextView textView15, TextView textView16, ImageView imageView4, TextView textView17, View view, TextView textView18) {
        this.root = constraintLayout;
        this.frame = frameLayout;
        this.actionButton = button;
        this.card = cardView;
        this.avatar = imageView;
        this.nameView = textView;
        this.bioView = textView2;
        this.dividerFour = linearLayout;
        this.emailView = textView3;
        this.phoneView = textView4;
        this.header = constraintLayout2;
        this.addressView = textView5;
        this.badge = imageView2;
        this.cityView = textView6;
        this.tagOne = textView7;
        this.tagTwo = textView8;
        this.tagThree = textView9;
        this.tagFour = textView10;
        this.tagFive = textView11;
        this.footer = constraintLayout3;
        this.tagSix = textView12;
        this.animation = lottieAnimationView;
        this.tagSeven = textView13;
        this.scroll = scrollView;
        this.cover = imageView3;
        this.labelOne = textView14;
        this.labelTwo = textView15;
        this.dividerOne = textView16;
        this.thumbnail = imageView4;
        this.dividerTwo = textView17;
        this.separatorOne = view;
        this.dividerThree = textView18;
        this.admobNativeContainerMain = frameLayout;
        this.allow = button;
        this.exit = imageView;
        this.moreDetailsTv = textView4;
        this.nativeContainerMain = constraintLayout2;
        this.permissionLayout = constraintLayout3;
        this.pingTest = textView12;
        this.premium = lottieAnimationView;
        this.qrCodeGen = textView13;
        this.scrollView = scrollView;
        this.setting = imageView3;
        this.showWifiPass = textView14;
        this.statisticIc = imageView4;
        this.wifiPassGen = textView18;
    }

    /**
     * Returns the first constructor argument, the layout root when built through bind.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Binds the Home layout (fragment_my_home); views the screen does not read are left null. */
    public static ProfileBinding bind(View rootView) {
        // The (CardView) null in fourth place rules out the first constructor, whose fourth
        // parameter is a ConstraintLayout, so this call reaches the second; findChildViewById
        // infers each view type from the matching parameter. Arguments land by position. For
        // example, R.id.ping_test, the twenty-first argument, becomes both tagSix and pingTest,
        // while R.id.net_status, the sixteenth, fills only tagTwo. A view of an unexpected type
        // under an id throws ClassCastException, whereas a missing id just gives null.
        return new ProfileBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.admob_native_container_main),
                ViewBindings.findChildViewById(rootView, R.id.allow),
                (CardView) null,
                ViewBindings.findChildViewById(rootView, R.id.exit),
                null,
                ViewBindings.findChildViewById(rootView, R.id.ip_address),
                null,
                null,
                ViewBindings.findChildViewById(rootView, R.id.more_details_tv),
                ViewBindings.findChildViewById(rootView, R.id.native_container_main),
                ViewBindings.findChildViewById(rootView, R.id.net_channel),
                null,
                ViewBindings.findChildViewById(rootView, R.id.net_name),
                ViewBindings.findChildViewById(rootView, R.id.net_security),
                ViewBindings.findChildViewById(rootView, R.id.net_status),
                ViewBindings.findChildViewById(rootView, R.id.net_strength),
                null,
                ViewBindings.findChildViewById(rootView, R.id.network_name),
                ViewBindings.findChildViewById(rootView, R.id.permission_layout),
                ViewBindings.findChildViewById(rootView, R.id.ping_test),
                ViewBindings.findChildViewById(rootView, R.id.premium),
                ViewBindings.findChildViewById(rootView, R.id.qr_code_gen),
                ViewBindings.findChildViewById(rootView, R.id.scrollView),
                ViewBindings.findChildViewById(rootView, R.id.setting),
                ViewBindings.findChildViewById(rootView, R.id.show_wifi_pass),
                null,
                ViewBindings.findChildViewById(rootView, R.id.signal_quality),
                ViewBindings.findChildViewById(rootView, R.id.statistic_ic),
                null,
                null,
                ViewBindings.findChildViewById(rootView, R.id.wifi_pass_gen));
    }
}
