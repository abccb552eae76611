/*
 * Binds fragment_land_scape_graph. inflate builds the layout and hands its root to bind, which
 * finds the back image and the line chart and builds an immutable holder. If either view is
 * absent, bind throws a NullPointerException naming the first id it could not find. The chart is
 * exposed under two field names that hold one object.
 */
package internet.speedmeter.lite.netspeed.internetmeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class FragmentLandScapeGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LineChart graphView;

  /** The chart under the name the chart-setup coroutine reads. */
  @NonNull
  public final LineChart lineChart;

  private FragmentLandScapeGraphBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LineChart graphView) {
    this.rootView = rootView;
    this.back = back;
    this.graphView = graphView;
    // Both fields refer to the same LineChart, so styling or data set through either one shows in
    // both.
    this.lineChart = graphView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandScapeGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_land_scape_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandScapeGraphBinding bind(@NonNull View rootView) {
    int id = R.id.back;
    ImageView back = ViewBindings.findChildViewById(rootView, id);
    if (back != null) {
      // id is reassigned before the chart lookup so the error names graph_view when only the chart
      // is missing.
      id = R.id.graph_view;
      LineChart graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView != null) {
        return new FragmentLandScapeGraphBinding((ConstraintLayout) rootView, back, graphView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
