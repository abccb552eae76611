// Generated-style view binding for res/layout/fragment_setting.xml (written by hand).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Holds the nine required views of fragment_setting under a LinearLayout root. The constructor is
 * private, so every instance comes from bind, directly or through inflate, and has passed all nine
 * lookups.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIc;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final TextView appLanguage;

  @NonNull
  public final TextView theme;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView shareApp;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView version;

  /**
   * Copies the nine found views into their fields in argument order; bind's final call must list
   * them in this same order.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIc, @NonNull LinearLayout premiumLayout, @NonNull TextView appLanguage, @NonNull TextView theme, @NonNull TextView unit, @NonNull TextView shareApp, @NonNull TextView feedback, @NonNull TextView privacyPolicy, @NonNull TextView version) {
    this.rootView = rootView;
    this.backIc = backIc;
    this.premiumLayout = premiumLayout;
    this.appLanguage = appLanguage;
    this.theme = theme;
    this.unit = unit;
    this.shareApp = shareApp;
    this.feedback = feedback;
    this.privacyPolicy = privacyPolicy;
    this.version = version;
  }

  /**
   * Returns the LinearLayout root, the same view that inflate may have added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so root layout attributes that need a parent's
   * LayoutParams are not applied.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the layout root; attaching happens below, and
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine ids in field order; the first one not found stops the search and is named in
   * the exception.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block for the error code after it; the return at its end is the only
    // exit that yields a binding.
    missingId: {
      id = R.id.back_ic;
      ImageView backIc = ViewBindings.findChildViewById(rootView, id);
      if (backIc == null) {
        break missingId;
      }
      id = R.id.premium_layout;
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }
      id = R.id.app_language;
      TextView appLanguage = ViewBindings.findChildViewById(rootView, id);
      if (appLanguage == null) {
        break missingId;
      }
      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }
      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }
      id = R.id.share_app;
      TextView shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }
      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, backIc, premiumLayout, appLanguage, theme, unit, shareApp, feedback, privacyPolicy, version);
    }
    // For example, if back_ic and premium_layout are found but app_language is not, id still holds
    // R.id.app_language, and its resource name becomes the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
