/*
 * Wraps the fragment_internet_speed_result layout so callers reach its views through typed final
 * fields instead of repeated lookups. inflate builds the view tree, attaches it to the parent only
 * on request and passes the root to bind. bind looks up eight descendants by id in a fixed order
 * and either returns a filled holder or throws NullPointerException naming the first id it could
 * not find. The root itself must be a ConstraintLayout because bind casts it, and getRoot hands
 * back that same instance.
 */
package internet.speedmeter.lite.netspeed.internetmeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class FragmentInternetSpeedResultBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final View divider;
  public final View footerDivider;
  /**
   * These are ConstraintLayout Group helpers: setting visibility on one applies it to the views
   * that Group references in the layout.
   */
  public final Group groupOne;
  public final Group groupTwo;
  /**
   * Found among the root's descendants rather than at the root, so this is a nested
   * ConstraintLayout separate from rootView.
   */
  public final ConstraintLayout mainLayout;
  public final RecyclerView rvTestResult;
  public final TextView subtitleView;
  public final TextView titleView;

  private FragmentInternetSpeedResultBinding(ConstraintLayout rootView, View divider, View footerDivider,
      Group groupOne, Group groupTwo, ConstraintLayout mainLayout, RecyclerView rvTestResult,
      TextView subtitleView, TextView titleView) {
    this.rootView = rootView;
    this.divider = divider;
    this.footerDivider = footerDivider;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.mainLayout = mainLayout;
    this.rvTestResult = rvTestResult;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no layout params come from a container and nothing is attached.
   */
  public static FragmentInternetSpeedResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInternetSpeedResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent is still used for layout
    // params. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_internet_speed_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInternetSpeedResultBinding bind(View rootView) {
    // Each lookup first stores its id here, so after any break this names the missing view. The
    // eight checks run in order from divider to title_view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }
      id = R.id.group_one;
      Group groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }
      id = R.id.group_two;
      Group groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }
      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.rv_test_result;
      RecyclerView rvTestResult = ViewBindings.findChildViewById(rootView, id);
      if (rvTestResult == null) {
        break missingId;
      }
      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      return new FragmentInternetSpeedResultBinding((ConstraintLayout) rootView, divider, footerDivider,
          groupOne, groupTwo, mainLayout, rvTestResult, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
