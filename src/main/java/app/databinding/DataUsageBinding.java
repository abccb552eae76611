/*
 * Immutable holder for a root and 23 child views of the data-usage screen. Unlike the other
 * bindings here, it does not implement ViewBinding and has no bind or inflate, so every lookup and
 * null check falls to whoever constructs it. Each field is public and final, so it is set once in
 * the constructor and never changes afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * View binding of R.layout.fragment_data_usage, built by DataUsageFragment from the views it looks up.
 */
public final class DataUsageBinding {
    /**
     * The root is a public field here, unlike the private root field in the ViewBinding classes;
     * getRoot returns this same object.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout admobNativeContainerMain;
    public final ImageView back;
    public final TextView btnUsageStatPermission;
    public final TextView duration;
    public final TextView errorText;
    public final ImageView exit;
    public final LineChart graphLayout;
    public final TextView headingTx;
    public final LinearLayout layoutError;
    public final TextView moreFeature;
    public final ConstraintLayout nativeContainerMain;
    public final TextView networkTx;
    public final LottieAnimationView premium;
    public final RecyclerView rvDataUsage;
    public final ImageView setting;
    public final SwipeRefreshLayout srlDataUsage;
    public final ImageView statisticIc;
    public final TextView totalUsageTx;
    public final ConstraintLayout videoTestLayout;
    public final ConstraintLayout videoUploadLayout;
    /**
     * view1 and view2 are typed only as View, so any widget is accepted for them.
     */
    public final View view1;
    public final View view2;
    public final TextView wifiTx;

    /**
     * The constructor takes 24 parameters, and several neighbours share a type (duration and
     * errorText are both TextView), so a swapped argument compiles and binds the wrong view. Keep
     * each caller's order aligned with this list.
     */
    public DataUsageBinding(ConstraintLayout rootView, FrameLayout admobNativeContainerMain, ImageView back,
            TextView btnUsageStatPermission, TextView duration, TextView errorText, ImageView exit,
            LineChart graphLayout, TextView headingTx, LinearLayout layoutError, TextView moreFeature,
            ConstraintLayout nativeContainerMain, TextView networkTx, LottieAnimationView premium,
            RecyclerView rvDataUsage, ImageView setting, SwipeRefreshLayout srlDataUsage, ImageView statisticIc,
            TextView totalUsageTx, ConstraintLayout videoTestLayout, ConstraintLayout videoUploadLayout,
            View view1, View view2, TextView wifiTx) {
        this.rootView = rootView;
        this.admobNativeContainerMain = admobNativeContainerMain;
        this.back = back;
        this.btnUsageStatPermission = btnUsageStatPermission;
        this.duration = duration;
        this.errorText = errorText;
        this.exit = exit;
        this.graphLayout = graphLayout;
        this.headingTx = headingTx;
        this.layoutError = layoutError;
        this.moreFeature = moreFeature;
        this.nativeContainerMain = nativeContainerMain;
        this.networkTx = networkTx;
        this.premium = premium;
        this.rvDataUsage = rvDataUsage;
        this.setting = setting;
        this.srlDataUsage = srlDataUsage;
        this.statisticIc = statisticIc;
        this.totalUsageTx = totalUsageTx;
        this.videoTestLayout = videoTestLayout;
        this.videoUploadLayout = videoUploadLayout;
        this.view1 = view1;
        this.view2 = view2;
        this.wifiTx = wifiTx;
    }

    /**
     * This is a plain method, not an override, since the class implements no interface; it returns
     * the same root as the public field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
