// Generated-style view binding for res/layout/who_is_using.xml (written by hand).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Holds one field for each view that the who_is_using layout must contain, so callers reach those
 * views without repeated lookups. The constructor is private, so instances come only from bind,
 * either directly or through inflate.
 */
public final class WhoIsUsingBinding implements ViewBinding {
  /**
   * The layout's top view, handed out through getRoot. bind casts it to ConstraintLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * scrollView is a LinearLayout found under its own id. It is a separate view from
   * nestedScrollView above.
   */
  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final LinearLayout btnRouter;

  @NonNull
  public final LinearLayout btnDevice;

  @NonNull
  public final LinearLayout pingTestLayout;

  @NonNull
  public final LinearLayout signalTestLayout;

  @NonNull
  public final RadioGroup filterGroup;

  @NonNull
  public final RadioButton allRadio;

  @NonNull
  public final RadioButton onlineRadio;

  @NonNull
  public final RadioButton offlineRadio;

  @NonNull
  public final TextView activeDevicesCountTv;

  @NonNull
  public final TextView connectedDevicesCountTv;

  @NonNull
  public final TextView totalDevicesCountTv;

  @NonNull
  public final TextView connectedDevicesTitleTv;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView devicesRecyclerView;

  /**
   * Only bind calls this, after checking every view for null. Since the fields are final, each
   * public view field stays non-null for the binding's whole lifetime.
   */
  private WhoIsUsingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TextView headerTitle, @NonNull TextView headerSubtitle, @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout scrollView, @NonNull LinearLayout btnRouter, @NonNull LinearLayout btnDevice, @NonNull LinearLayout pingTestLayout, @NonNull LinearLayout signalTestLayout, @NonNull RadioGroup filterGroup, @NonNull RadioButton allRadio, @NonNull RadioButton onlineRadio, @NonNull RadioButton offlineRadio, @NonNull TextView activeDevicesCountTv, @NonNull TextView connectedDevicesCountTv, @NonNull TextView totalDevicesCountTv, @NonNull TextView connectedDevicesTitleTv, @NonNull ProgressBar progressView, @NonNull LinearLayout emptyView, @NonNull TextView emptyText, @NonNull RecyclerView devicesRecyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.nestedScrollView = nestedScrollView;
    this.scrollView = scrollView;
    this.btnRouter = btnRouter;
    this.btnDevice = btnDevice;
    this.pingTestLayout = pingTestLayout;
    this.signalTestLayout = signalTestLayout;
    this.filterGroup = filterGroup;
    this.allRadio = allRadio;
    this.onlineRadio = onlineRadio;
    this.offlineRadio = offlineRadio;
    this.activeDevicesCountTv = activeDevicesCountTv;
    this.connectedDevicesCountTv = connectedDevicesCountTv;
    this.totalDevicesCountTv = totalDevicesCountTv;
    this.connectedDevicesTitleTv = connectedDevicesTitleTv;
    this.progressView = progressView;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.devicesRecyclerView = devicesRecyclerView;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout because bind already
   * cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static WhoIsUsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhoIsUsingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.who_is_using, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the twenty-one child views is required, and they are looked up in a fixed order.
   * Either all are found and a binding is returned, or an exception names the first one that is
   * missing; no partial binding is ever built.
   */
  @NonNull
  public static WhoIsUsingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup. After a break it
    // therefore still holds the id of the view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the error path below. Only reaching the end of
    // the block returns a binding.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      // Example: if btn_back is found but header_title is not, id equals R.id.header_title at the
      // break. The exception then names that resource, and the later views are never looked up.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.header_subtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.btn_router;
      LinearLayout btnRouter = ViewBindings.findChildViewById(rootView, id);
      if (btnRouter == null) {
        break missingId;
      }
      id = R.id.btn_device;
      LinearLayout btnDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDevice == null) {
        break missingId;
      }
      id = R.id.ping_test_layout;
      LinearLayout pingTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingTestLayout == null) {
        break missingId;
      }
      id = R.id.signal_test_layout;
      LinearLayout signalTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalTestLayout == null) {
        break missingId;
      }
      id = R.id.filter_group;
      RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }
      id = R.id.all_radio;
      RadioButton allRadio = ViewBindings.findChildViewById(rootView, id);
      if (allRadio == null) {
        break missingId;
      }
      id = R.id.online_radio;
      RadioButton onlineRadio = ViewBindings.findChildViewById(rootView, id);
      if (onlineRadio == null) {
        break missingId;
      }
      id = R.id.offline_radio;
      RadioButton offlineRadio = ViewBindings.findChildViewById(rootView, id);
      if (offlineRadio == null) {
        break missingId;
      }
      id = R.id.active_devices_count_tv;
      TextView activeDevicesCountTv = ViewBindings.findChildViewById(rootView, id);
      if (activeDevicesCountTv == null) {
        break missingId;
      }
      id = R.id.connected_devices_count_tv;
      TextView connectedDevicesCountTv = ViewBindings.findChildViewById(rootView, id);
      if (connectedDevicesCountTv == null) {
        break missingId;
      }
      id = R.id.total_devices_count_tv;
      TextView totalDevicesCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDevicesCountTv == null) {
        break missingId;
      }
      id = R.id.connected_devices_title_tv;
      TextView connectedDevicesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (connectedDevicesTitleTv == null) {
        break missingId;
      }
      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.devices_recycler_view;
      RecyclerView devicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }
      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new WhoIsUsingBinding((ConstraintLayout) rootView, btnBack, headerTitle, headerSubtitle, nestedScrollView, scrollView, btnRouter, btnDevice, pingTestLayout, signalTestLayout, filterGroup, allRadio, onlineRadio, offlineRadio, activeDevicesCountTv, connectedDevicesCountTv, totalDevicesCountTv, connectedDevicesTitleTv, progressView, emptyView, emptyText, devicesRecyclerView);
    }
    // getResourceName returns the full name in package:type/entry form, which makes the message
    // point at the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

