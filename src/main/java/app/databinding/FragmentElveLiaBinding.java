/*
 * Turns the inflated layout into an object that exposes its root and eleven child views as public
 * final fields. inflate builds the view tree and passes its root to bind. bind searches for each
 * ID under the root in a fixed order and builds the holder only when all are found; otherwise it
 * throws a NullPointerException that names the first missing ID. The constructor is private, so
 * instances come only through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Binding of fragment_elve_lia, the Wi-Fi analyzer tab.
 */
public final class FragmentElveLiaBinding implements ViewBinding {
    /**
     * This field is public, and getRoot returns the same ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout admobNativeContainerMain;
    public final ImageView btnBack;
    public final ImageView btnHistory;
    public final ImageView btnInfo;
    public final ImageView btnSettings;
    public final ImageView btnVideo;
    public final TextView emptyText;
    public final FrameLayout graphContainer;
    public final ConstraintLayout nativeContainerMain;
    public final LinearLayout networkList;
    public final ImageView premiumIc;

    /**
     * The constructor is private; bind is its only caller, and it passes every argument already
     * checked for null.
     */
    private FragmentElveLiaBinding(ConstraintLayout rootView, FrameLayout admobNativeContainerMain, ImageView btnBack, ImageView btnHistory, ImageView btnInfo, ImageView btnSettings, ImageView btnVideo, TextView emptyText, FrameLayout graphContainer, ConstraintLayout nativeContainerMain, LinearLayout networkList, ImageView premiumIc) {
        this.rootView = rootView;
        this.admobNativeContainerMain = admobNativeContainerMain;
        this.btnBack = btnBack;
        this.btnHistory = btnHistory;
        this.btnInfo = btnInfo;
        this.btnSettings = btnSettings;
        this.btnVideo = btnVideo;
        this.emptyText = emptyText;
        this.graphContainer = graphContainer;
        this.nativeContainerMain = nativeContainerMain;
        this.networkList = networkList;
        this.premiumIc = premiumIc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload here. parent may be null only when attachToParent is
     * false, since attaching calls parent.addView.
     */
    public static FragmentElveLiaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root rather than parent, and parent's layout
        // params are still applied when a parent is given.
        View root = inflater.inflate(R.layout.fragment_elve_lia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentElveLiaBinding bind(View rootView) {
        // id is assigned before the block so the first lookup already has it. Each later step sets
        // id just before its lookup, so id always equals the ID of whichever lookup breaks out.
        int id = R.id.admob_native_container_main;
        // A break from this labeled block skips the return and goes to the error path. For
        // example, if btn_info is absent, id equals R.id.btn_info and btn_settings onward are
        // never searched.
        missingId:
        {
            FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
            if (admobNativeContainerMain == null) break missingId;
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.btn_history;
            ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnHistory == null) break missingId;
            id = R.id.btn_info;
            ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo == null) break missingId;
            id = R.id.btn_settings;
            ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) break missingId;
            id = R.id.btn_video;
            ImageView btnVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnVideo == null) break missingId;
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) break missingId;
            id = R.id.graph_container;
            FrameLayout graphContainer = ViewBindings.findChildViewById(rootView, id);
            if (graphContainer == null) break missingId;
            id = R.id.native_container_main;
            ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
            if (nativeContainerMain == null) break missingId;
            id = R.id.network_list;
            LinearLayout networkList = ViewBindings.findChildViewById(rootView, id);
            if (networkList == null) break missingId;
            id = R.id.premium_ic;
            ImageView premiumIc = ViewBindings.findChildViewById(rootView, id);
            if (premiumIc == null) break missingId;
            // A root of any type other than ConstraintLayout throws ClassCastException here, even
            // after all lookups have passed.
            return new FragmentElveLiaBinding((ConstraintLayout) rootView, admobNativeContainerMain, btnBack, btnHistory, btnInfo, btnSettings, btnVideo, emptyText, graphContainer, nativeContainerMain, networkList, premiumIc);
        }
        // getResourceName gives the full package:type/name form of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
