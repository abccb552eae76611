// Generated-style view binding for res/layout/fragment_exit_dialog.xml (written by hand).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Holds the exit-dialog layout's root and seven child views; once bind succeeds, no field is null.
 */
public final class ExitDialogBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout; bind casts it to ConstraintLayout and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout admobNativeContainerMain;

  @NonNull
  public final ConstraintLayout clPingTest;

  @NonNull
  public final ConstraintLayout clVideoTest;

  @NonNull
  public final ConstraintLayout clWifiSec;

  @NonNull
  public final TextView exitBtn;

  @NonNull
  public final TextView exitCancelBtn;

  @NonNull
  public final ConstraintLayout nativeContainerMain;

  /**
   * The constructor is public and, unlike bind, checks nothing. Callers that build an instance
   * directly must pass every view non-null and in this order.
   */
  public ExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout admobNativeContainerMain, @NonNull ConstraintLayout clPingTest,
      @NonNull ConstraintLayout clVideoTest, @NonNull ConstraintLayout clWifiSec,
      @NonNull TextView exitBtn, @NonNull TextView exitCancelBtn,
      @NonNull ConstraintLayout nativeContainerMain) {
    this.rootView = rootView;
    this.admobNativeContainerMain = admobNativeContainerMain;
    this.clPingTest = clPingTest;
    this.clVideoTest = clVideoTest;
    this.clWifiSec = clWifiSec;
    this.exitBtn = exitBtn;
    this.exitCancelBtn = exitCancelBtn;
    this.nativeContainerMain = nativeContainerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_exit_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so that the message after the block names the one
    // that failed.
    int id;
    // Every lookup either breaks out of this labeled block or continues to the next; only full
    // success reaches the return.
    missingId: {
      // Lookups run in a fixed order, and the first null ends them. For example, if cl_video_test
      // is absent, id holds R.id.cl_video_test and the later IDs are never checked.
      id = R.id.admob_native_container_main;
      FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainerMain == null) break missingId;
      id = R.id.cl_ping_test;
      ConstraintLayout clPingTest = ViewBindings.findChildViewById(rootView, id);
      if (clPingTest == null) break missingId;
      id = R.id.cl_video_test;
      ConstraintLayout clVideoTest = ViewBindings.findChildViewById(rootView, id);
      if (clVideoTest == null) break missingId;
      id = R.id.cl_wifi_sec;
      ConstraintLayout clWifiSec = ViewBindings.findChildViewById(rootView, id);
      if (clWifiSec == null) break missingId;
      id = R.id.exit_btn;
      TextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) break missingId;
      id = R.id.exit_cancel_btn;
      TextView exitCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitCancelBtn == null) break missingId;
      id = R.id.native_container_main;
      ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerMain == null) break missingId;
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ExitDialogBinding((ConstraintLayout) rootView, admobNativeContainerMain,
          clPingTest, clVideoTest, clWifiSec, exitBtn, exitCancelBtn, nativeContainerMain);
    }
    // Resolves the numeric ID to its full package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
