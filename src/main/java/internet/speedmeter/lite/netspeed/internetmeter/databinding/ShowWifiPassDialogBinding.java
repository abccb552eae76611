// Generated-style view binding for res/layout/show_wifi_pass_dialog.xml (written by hand).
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
 * Holds the LinearLayout root of show_wifi_pass_dialog and three descendants. The fields are final
 * and filled once by the private constructor, which only bind calls.
 */
public final class ShowWifiPassDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icDismissDialog;

  @NonNull
  public final TextView showPassTv;

  @NonNull
  public final TextView btnShowPassword;

  /**
   * Two TextView parameters sit side by side, so swapping showPassTv and btnShowPassword at the
   * call site compiles but binds each to the other's field.
   */
  private ShowWifiPassDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView icDismissDialog, @NonNull TextView showPassTv, @NonNull TextView btnShowPassword) {
    this.rootView = rootView;
    this.icDismissDialog = icDismissDialog;
    this.showPassTv = showPassTv;
    this.btnShowPassword = btnShowPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowWifiPassDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowWifiPassDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching happens below and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.show_wifi_pass_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowWifiPassDialogBinding bind(@NonNull View rootView) {
    // id always carries the last id tried, so the exception names the first of ic_dismiss_dialog,
    // show_pass_tv and btn_show_password that is absent.
    int id;
    missingId: {
      id = R.id.ic_dismiss_dialog;
      ImageView icDismissDialog = ViewBindings.findChildViewById(rootView, id);
      if (icDismissDialog == null) {
        break missingId;
      }

      id = R.id.show_pass_tv;
      TextView showPassTv = ViewBindings.findChildViewById(rootView, id);
      if (showPassTv == null) {
        break missingId;
      }

      id = R.id.btn_show_password;
      TextView btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ShowWifiPassDialogBinding((LinearLayout) rootView, icDismissDialog, showPassTv, btnShowPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
