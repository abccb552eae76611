/*
 * Binds fragment_single_result by looking up 28 required views from a table of ids and storing
 * them in an array in table order. It then wraps two included layouts with their own binding
 * classes. The constructor reads the array by fixed index and casts each entry, so position k in
 * the ids table must be the view that the field at views[k] expects. Swapping two ids of different
 * types throws ClassCastException during construction, while swapping two ids of the same type
 * silently binds the wrong view. If any id, in the table or either include, is not found, a
 * NullPointerException naming it is thrown before any binding is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.MapView;

import internet.speedmeter.lite.netspeed.internetmeter.R;

/** Binding of fragment_single_result (SingleResultFragment); chart and mapView name graph_view and map for the callbacks. */
public final class FragmentSingleResultBinding implements ViewBinding {
    /**
     * These fields carry no nullness annotations, but bind never stores null in any field filled
     * from the views array.
     */
    public final ConstraintLayout root;
    public final ImageView back;
    public final ImageView shareIocn;
    public final ImageView deleteIcon;
    public final TextView testAgain;
    public final TextView txtWifiName;
    public final TextView txtIpAddress;
    public final TextView connectionTx;
    public final ImageView imgWifiName;
    public final LineChart graphView;
    public final ConstraintLayout pingTestLayout;
    public final ConstraintLayout videoTestLayout;
    public final ImageView graphClick;
    public final TextView showMap;
    public final ConstraintLayout mapLayout;
    public final MapView map;
    public final ImageView mapBack;
    public final ConstraintLayout mapBar;
    public final ConstraintLayout nativeContainerMain;
    public final FrameLayout admobNativeContainerMain;
    public final ConstraintLayout layoutWifiName;
    public final ConstraintLayout layoutUserDetail;
    public final ConstraintLayout layoutWifiProvider;
    public final TextView moreFeature;
    public final ImageView pingIc;
    public final ImageView videoTestIc;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout hintLayout;
    public final ConstraintLayout singleTestLayout;
    public final PingJitterBinding pingJitter;
    public final BottomSpeedLayoutBinding bottomSpeedLayout;
    public final LineChart chart;
    public final MapView mapView;

    /**
     * views must hold at least 28 entries in the order of the ids table in bind; a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    private FragmentSingleResultBinding(ConstraintLayout root, View[] views, PingJitterBinding pingJitter, BottomSpeedLayoutBinding bottomSpeedLayout) {
        this.root = root;
        this.back = (ImageView) views[0];
        this.shareIocn = (ImageView) views[1];
        this.deleteIcon = (ImageView) views[2];
        this.testAgain = (TextView) views[3];
        this.txtWifiName = (TextView) views[4];
        this.txtIpAddress = (TextView) views[5];
        this.connectionTx = (TextView) views[6];
        this.imgWifiName = (ImageView) views[7];
        this.graphView = (LineChart) views[8];
        this.pingTestLayout = (ConstraintLayout) views[9];
        this.videoTestLayout = (ConstraintLayout) views[10];
        this.graphClick = (ImageView) views[11];
        this.showMap = (TextView) views[12];
        this.mapLayout = (ConstraintLayout) views[13];
        this.map = (MapView) views[14];
        this.mapBack = (ImageView) views[15];
        this.mapBar = (ConstraintLayout) views[16];
        this.nativeContainerMain = (ConstraintLayout) views[17];
        this.admobNativeContainerMain = (FrameLayout) views[18];
        this.layoutWifiName = (ConstraintLayout) views[19];
        this.layoutUserDetail = (ConstraintLayout) views[20];
        this.layoutWifiProvider = (ConstraintLayout) views[21];
        this.moreFeature = (TextView) views[22];
        this.pingIc = (ImageView) views[23];
        this.videoTestIc = (ImageView) views[24];
        this.headerLayout = (ConstraintLayout) views[25];
        this.hintLayout = (ConstraintLayout) views[26];
        this.singleTestLayout = (ConstraintLayout) views[27];
        this.pingJitter = pingJitter;
        this.bottomSpeedLayout = bottomSpeedLayout;
        // graphView and map here are the fields assigned above, not parameters, so these two lines
        // must stay after those assignments; Java rejects reading a final field before it is
        // assigned.
        this.chart = graphView;
        this.mapView = map;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so root layout attributes that need a parent's LayoutParams are
     * ignored; no overload here attaches the result to a parent.
     */
    public static FragmentSingleResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_single_result, null, false));
    }

    public static FragmentSingleResultBinding bind(View rootView) {
        // The order is part of the contract with the constructor: index 8 must be graph_view for
        // the LineChart cast, and index 14 must be map for the MapView cast.
        int[] ids = {R.id.back, R.id.share_iocn, R.id.delete_icon, R.id.test_again, R.id.txt_wifi_name, R.id.txt_ip_address, R.id.connection_tx, R.id.img_wifi_name, R.id.graph_view, R.id.ping_test_layout, R.id.video_test_layout, R.id.graph_click, R.id.show_map, R.id.map_layout, R.id.map, R.id.map_back, R.id.map_bar, R.id.native_container_main, R.id.admob_native_container_main, R.id.layout_wifi_name, R.id.layout_user_detail, R.id.layout_wifi_provider, R.id.more_feature, R.id.ping_ic, R.id.video_test_ic, R.id.header_layout, R.id.hint_layout, R.id.single_test_layout};
        View[] views = new View[ids.length];
        // Stops at the first id it cannot find. For example, if map at index 14 is absent, the
        // message names R.id.map, and indices 15 to 27 are never searched.
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        // These two are looked up outside the table because their views go to nested bindings
        // rather than into the array.
        View pingJitter = ViewBindings.findChildViewById(rootView, R.id.ping_jitter);
        View bottomSpeed = ViewBindings.findChildViewById(rootView, R.id.bottom_speed_layout);
        if (pingJitter == null || bottomSpeed == null) {
            // When both are absent, only ping_jitter is named, because the condition tests it
            // first.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(pingJitter == null ? R.id.ping_jitter : R.id.bottom_speed_layout));
        }
        // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
        return new FragmentSingleResultBinding((ConstraintLayout) rootView, views, PingJitterBinding.bind(pingJitter), BottomSpeedLayoutBinding.bind(bottomSpeed));
    }
}
