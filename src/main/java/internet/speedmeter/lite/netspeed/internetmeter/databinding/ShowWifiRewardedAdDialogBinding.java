// Generated-style view binding for res/layout/show_wifi_rewarded_ad_dialog.xml (written by hand).
package internet.speedmeter.lite.netspeed.internetmeter.databinding;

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
 * Wraps show_wifi_rewarded_ad_dialog: a LinearLayout root with one ImageView and two TextViews
 * below it. All fields are final, and only bind constructs the holder.
 */
public final class ShowWifiRewardedAdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnWatchAd;

  @NonNull
  public final TextView btnGoPremium;

  /**
   * btnWatchAd and btnGoPremium share a type, so their argument order at the bind call must match
   * the field each one fills.
   */
  private ShowWifiRewardedAdDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnWatchAd, @NonNull TextView btnGoPremium) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnWatchAd = btnWatchAd;
    this.btnGoPremium = btnGoPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowWifiRewardedAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowWifiRewardedAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs layout params. With attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.show_wifi_rewarded_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowWifiRewardedAdDialogBinding bind(@NonNull View rootView) {
    // Lookups run btn_close, btn_watch_ad, btn_go_premium, and id stays at the one that returned
    // null. For example, if btn_close exists but btn_watch_ad does not, the message names
    // btn_watch_ad.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      TextView btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.btn_go_premium;
      TextView btnGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      return new ShowWifiRewardedAdDialogBinding((LinearLayout) rootView, btnClose, btnWatchAd, btnGoPremium);
    }
    // The name is resolved through rootView's resources in package:id/entry form, so the message
    // shows the readable id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
