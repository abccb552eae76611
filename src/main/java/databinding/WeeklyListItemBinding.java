// Generated-style view binding for res/layout/weekly_list_item.xml (written by hand).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Binding for weekly_list_item: a ConstraintLayout root with one ImageView and two TextViews,
 * built only through bind because the constructor is private.
 */
public final class WeeklyListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCross;

  @NonNull
  public final TextView btnStartTrial;

  @NonNull
  public final TextView subtitleView;

  private WeeklyListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCross, @NonNull TextView btnStartTrial, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.btnCross = btnCross;
    this.btnStartTrial = btnStartTrial;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.weekly_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyListItemBinding bind(@NonNull View rootView) {
    // Last id tried; when a lookup returns null, the break leaves it set to that view's id for the
    // error message.
    int id;
    missingId: {
      // Lookups run in field order, so if btn_cross and subtitle_view are both missing, only
      // btn_cross is reported.
      id = R.id.btn_cross;
      ImageView btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }
      id = R.id.btn_start_trial;
      TextView btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }
      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new WeeklyListItemBinding((ConstraintLayout) rootView, btnCross, btnStartTrial, subtitleView);
    }
    // Converts the failing id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
