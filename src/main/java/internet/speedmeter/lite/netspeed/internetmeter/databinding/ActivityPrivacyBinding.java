// Generated-style view binding for res/layout/activity_privacy.xml (written by hand).
package internet.speedmeter.lite.netspeed.internetmeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Binding for activity_privacy: a FrameLayout root containing a WebView and a second FrameLayout,
 * created only through bind.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout fourthView;

  /**
   * Private; bind calls it only after both views are found.
   */
  private ActivityPrivacyBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull FrameLayout fourthView) {
    this.rootView = rootView;
    this.webView = webView;
    this.fourthView = fourthView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or a NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null.
    int id;
    missingId: {
      // The WebView is looked up first, so if both views are missing, the error names web_view.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.fourth_view;
      FrameLayout fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ActivityPrivacyBinding((FrameLayout) rootView, webView, fourthView);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
