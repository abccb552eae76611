// Generated-style view binding for res/layout/fragment_qr_code.xml (written by hand).
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Holds the root ConstraintLayout and fourteen required child views of the QR screen. Every field
 * is final and set once, so a binding always reflects the view tree it was bound to.
 */
public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView ssidText;

  @NonNull
  public final TextView securityText;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final FrameLayout admobNativeContainerMain;

  @NonNull
  public final LinearLayout scannerLayout;

  @NonNull
  public final TextView invalidCodeView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView passwordText;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded,
   * and each argument is therefore non-null.
   */
  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull SurfaceView scannerView, @NonNull LinearLayout resultLayout, @NonNull TextView ssidText, @NonNull TextView securityText, @NonNull TextView btnShare, @NonNull TextView btnConnect, @NonNull TextView btnRetry, @NonNull ConstraintLayout nativeContainerMain, @NonNull FrameLayout admobNativeContainerMain, @NonNull LinearLayout scannerLayout, @NonNull TextView invalidCodeView, @NonNull TextView titleText, @NonNull TextView passwordText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.scannerView = scannerView;
    this.resultLayout = resultLayout;
    this.ssidText = ssidText;
    this.securityText = securityText;
    this.btnShare = btnShare;
    this.btnConnect = btnConnect;
    this.btnRetry = btnRetry;
    this.nativeContainerMain = nativeContainerMain;
    this.admobNativeContainerMain = admobNativeContainerMain;
    this.scannerLayout = scannerLayout;
    this.invalidCodeView = invalidCodeView;
    this.titleText = titleText;
    this.passwordText = passwordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root with the parent's layout
    // params without attaching it. The explicit addView then attaches only when asked, and a null
    // parent with true throws.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, which id then names. For
    // example, a layout lacking both ssid_text and btn_share reports only ssid_text.
    missingId: {
      id = R.id.btn_back;
      // The search runs among rootView's descendants, and a null result means this id is absent
      // under the root.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      SurfaceView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.ssid_text;
      TextView ssidText = ViewBindings.findChildViewById(rootView, id);
      if (ssidText == null) {
        break missingId;
      }

      id = R.id.security_text;
      TextView securityText = ViewBindings.findChildViewById(rootView, id);
      if (securityText == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The ad containers are required too, so a layout without native_container_main fails
      // binding just like a missing button.
      id = R.id.native_container_main;
      ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerMain == null) {
        break missingId;
      }

      id = R.id.admob_native_container_main;
      FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainerMain == null) {
        break missingId;
      }

      id = R.id.scanner_layout;
      LinearLayout scannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannerLayout == null) {
        break missingId;
      }

      id = R.id.invalid_code_view;
      TextView invalidCodeView = ViewBindings.findChildViewById(rootView, id);
      if (invalidCodeView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when all fourteen children were found.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, btnBack, scannerView, resultLayout, ssidText, securityText, btnShare, btnConnect, btnRetry, nativeContainerMain, admobNativeContainerMain, scannerLayout, invalidCodeView, titleText, passwordText);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
