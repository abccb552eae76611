package internet.speedmeter.lite.netspeed.internetmeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class FragmentInternetSpeedResultBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final RecyclerView rvTestResult;

  private FragmentInternetSpeedResultBinding(ConstraintLayout rootView, RecyclerView rvTestResult) {
    this.rootView = rootView;
    this.rvTestResult = rvTestResult;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentInternetSpeedResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInternetSpeedResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_internet_speed_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInternetSpeedResultBinding bind(View rootView) {
    int id = R.id.rv_test_result;
    RecyclerView rvTestResult = ViewBindings.findChildViewById(rootView, id);
    if (rvTestResult == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentInternetSpeedResultBinding((ConstraintLayout) rootView, rvTestResult);
  }
}
