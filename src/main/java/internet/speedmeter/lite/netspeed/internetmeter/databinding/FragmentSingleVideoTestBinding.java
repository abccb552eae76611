// Generated-style view binding for res/layout/fragment_single_video_test.xml (written by hand).
package internet.speedmeter.lite.netspeed.internetmeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Holds the root ConstraintLayout of fragment_single_video_test and fourteen descendant views. All
 * are final, assigned once in the private constructor, and guaranteed non-null by the checks in
 * bind.
 */
public final class FragmentSingleVideoTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only FrameLayout in the holder, and its lookup runs first in bind.
   */
  @NonNull
  public final FrameLayout admobNativeContainerMain;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView buffering;

  @NonNull
  public final TextView bufferingHeading;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView loadHeading;

  @NonNull
  public final TextView loadTime;

  /**
   * This, pingTestLayout and videoUploadLayout are ConstraintLayouts nested below the root, since
   * the lookup never returns rootView itself.
   */
  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final ConstraintLayout pingTestLayout;

  @NonNull
  public final TextView resolution;

  @NonNull
  public final TextView resolutionHeading;

  @NonNull
  public final ImageView shareIocn;

  @NonNull
  public final TextView testAgain;

  @NonNull
  public final ConstraintLayout videoUploadLayout;

  /**
   * Argument order at the bind call must match this list exactly. Seven parameters are TextViews,
   * three are ImageViews and three are ConstraintLayouts, so a swap within one type still compiles
   * but leaves fields pointing at the wrong views.
   */
  private FragmentSingleVideoTestBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout admobNativeContainerMain, @NonNull ImageView back, @NonNull TextView buffering, @NonNull TextView bufferingHeading, @NonNull ImageView deleteIcon, @NonNull TextView loadHeading, @NonNull TextView loadTime, @NonNull ConstraintLayout nativeContainerMain, @NonNull ConstraintLayout pingTestLayout, @NonNull TextView resolution, @NonNull TextView resolutionHeading, @NonNull ImageView shareIocn, @NonNull TextView testAgain, @NonNull ConstraintLayout videoUploadLayout) {
    this.rootView = rootView;
    this.admobNativeContainerMain = admobNativeContainerMain;
    this.back = back;
    this.buffering = buffering;
    this.bufferingHeading = bufferingHeading;
    this.deleteIcon = deleteIcon;
    this.loadHeading = loadHeading;
    this.loadTime = loadTime;
    this.nativeContainerMain = nativeContainerMain;
    this.pingTestLayout = pingTestLayout;
    this.resolution = resolution;
    this.resolutionHeading = resolutionHeading;
    this.shareIocn = shareIocn;
    this.testAgain = testAgain;
    this.videoUploadLayout = videoUploadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleVideoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because false is passed. Attaching is done by hand below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_single_video_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleVideoTestBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when a break leaves the block it still holds the
    // id that came back null.
    int id;
    missingId: {
      // Lookups run alphabetically by id, from admob_native_container_main to video_upload_layout.
      // If several views are absent, only the alphabetically first one is reported.
      id = R.id.admob_native_container_main;
      FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainerMain == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buffering;
      TextView buffering = ViewBindings.findChildViewById(rootView, id);
      if (buffering == null) {
        break missingId;
      }

      id = R.id.buffering_heading;
      TextView bufferingHeading = ViewBindings.findChildViewById(rootView, id);
      if (bufferingHeading == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.load_heading;
      TextView loadHeading = ViewBindings.findChildViewById(rootView, id);
      if (loadHeading == null) {
        break missingId;
      }

      id = R.id.load_time;
      TextView loadTime = ViewBindings.findChildViewById(rootView, id);
      if (loadTime == null) {
        break missingId;
      }

      id = R.id.native_container_main;
      ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerMain == null) {
        break missingId;
      }

      id = R.id.ping_test_layout;
      ConstraintLayout pingTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingTestLayout == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.resolution_heading;
      TextView resolutionHeading = ViewBindings.findChildViewById(rootView, id);
      if (resolutionHeading == null) {
        break missingId;
      }

      // The id share_iocn must match the layout's entry exactly as spelled, or this lookup finds
      // nothing and bind throws.
      id = R.id.share_iocn;
      ImageView shareIocn = ViewBindings.findChildViewById(rootView, id);
      if (shareIocn == null) {
        break missingId;
      }

      id = R.id.test_again;
      TextView testAgain = ViewBindings.findChildViewById(rootView, id);
      if (testAgain == null) {
        break missingId;
      }

      id = R.id.video_upload_layout;
      ConstraintLayout videoUploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoUploadLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and fails with
      // ClassCastException otherwise, even after every child was found.
      return new FragmentSingleVideoTestBinding((ConstraintLayout) rootView, admobNativeContainerMain, back, buffering, bufferingHeading, deleteIcon, loadHeading, loadTime, nativeContainerMain, pingTestLayout, resolution, resolutionHeading, shareIocn, testAgain, videoUploadLayout);
    }
    // The message uses the full package:id/entry name, so a missing load_time gives a message
    // ending in id/load_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
