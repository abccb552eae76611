// Generated-style view binding for res/layout/fragment_my_home_details.xml (written by hand).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * bind builds an instance only after finding all 28 required children of fragment_my_home_details
 * under a ConstraintLayout root; the public constructor accepts any views without checks.
 */
public final class FragmentMyHomeDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type depends on the cast in bind succeeding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in the same alphabetical order in which bind looks them up and in which
   * the constructor takes them.
   */
  @NonNull
  public final FrameLayout admobNativeContainerMain;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cardView;

  /**
   * frequency and frequencyTv are two distinct required TextViews. The same name and Tv pairing
   * recurs for ip address, link speed, mac address, network name and signal strength, and both
   * members of each pair must exist in the layout.
   */
  @NonNull
  public final TextView frequency;

  @NonNull
  public final TextView frequencyTv;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final TextView ipAddressTv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView linkSpeed;

  @NonNull
  public final TextView linkSpeedTv;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView macAddressTv;

  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final TextView netChannel;

  @NonNull
  public final ImageView netIcon;

  @NonNull
  public final TextView netName;

  @NonNull
  public final TextView netSecurity;

  @NonNull
  public final TextView netStatus;

  @NonNull
  public final TextView netStrength;

  @NonNull
  public final TextView networkName;

  @NonNull
  public final TextView networkNameTv;

  @NonNull
  public final TextView signalStrength;

  @NonNull
  public final TextView signalStrengthTv;

  @NonNull
  public final TextView speedTest;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView toolbarText;

  /**
   * Declared as a plain View because bind only requires that the id exists, not any particular
   * widget type.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final TextView whoConn;

  /**
   * Stores the 28 views in parameter order without checking them. Because 21 of the parameters are
   * TextViews, a reordered argument list still compiles and silently binds the wrong text field.
   */
  public FragmentMyHomeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout admobNativeContainerMain, @NonNull ImageView btnBack, @NonNull CardView cardView, @NonNull TextView frequency, @NonNull TextView frequencyTv, @NonNull TextView ipAddress, @NonNull TextView ipAddressTv, @NonNull LinearLayout linearLayout, @NonNull TextView linkSpeed, @NonNull TextView linkSpeedTv, @NonNull TextView macAddress, @NonNull TextView macAddressTv, @NonNull ConstraintLayout nativeContainerMain, @NonNull TextView netChannel, @NonNull ImageView netIcon, @NonNull TextView netName, @NonNull TextView netSecurity, @NonNull TextView netStatus, @NonNull TextView netStrength, @NonNull TextView networkName, @NonNull TextView networkNameTv, @NonNull TextView signalStrength, @NonNull TextView signalStrengthTv, @NonNull TextView speedTest, @NonNull TextView textView, @NonNull TextView toolbarText, @NonNull View view3, @NonNull TextView whoConn) {
    this.rootView = rootView;
    this.admobNativeContainerMain = admobNativeContainerMain;
    this.btnBack = btnBack;
    this.cardView = cardView;
    this.frequency = frequency;
    this.frequencyTv = frequencyTv;
    this.ipAddress = ipAddress;
    this.ipAddressTv = ipAddressTv;
    this.linearLayout = linearLayout;
    this.linkSpeed = linkSpeed;
    this.linkSpeedTv = linkSpeedTv;
    this.macAddress = macAddress;
    this.macAddressTv = macAddressTv;
    this.nativeContainerMain = nativeContainerMain;
    this.netChannel = netChannel;
    this.netIcon = netIcon;
    this.netName = netName;
    this.netSecurity = netSecurity;
    this.netStatus = netStatus;
    this.netStrength = netStrength;
    this.networkName = networkName;
    this.networkNameTv = networkNameTv;
    this.signalStrength = signalStrength;
    this.signalStrengthTv = signalStrengthTv;
    this.speedTest = speedTest;
    this.textView = textView;
    this.toolbarText = toolbarText;
    this.view3 = view3;
    this.whoConn = whoConn;
  }

  /**
   * Returns the root given to the constructor; for an instance from inflate, this is the view that
   * may already sit in the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here. parent carries no nullness annotation, but null only
   * works with attachToParent false, because otherwise addView is called on it.
   */
  @NonNull
  public static FragmentMyHomeDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which
    // bind's ConstraintLayout cast requires; parent is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_my_home_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 28 ids in field order and returns a binding only if each one is found; the first
   * absent id stops the search and throws.
   */
  @NonNull
  public static FragmentMyHomeDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id tried last, so the error code after the block can name it.
    int id;
    // Every failed check breaks to the code after this block; only the final return leaves with a
    // binding.
    missingId: {
      id = R.id.admob_native_container_main;
      // findChildViewById searches the views below rootView, not rootView itself.
      FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainerMain == null) break missingId;
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) break missingId;
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) break missingId;
      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) break missingId;
      id = R.id.frequency_tv;
      TextView frequencyTv = ViewBindings.findChildViewById(rootView, id);
      if (frequencyTv == null) break missingId;
      id = R.id.ip_address;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) break missingId;
      id = R.id.ip_address_tv;
      TextView ipAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressTv == null) break missingId;
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) break missingId;
      id = R.id.link_speed;
      TextView linkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (linkSpeed == null) break missingId;
      id = R.id.link_speed_tv;
      TextView linkSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (linkSpeedTv == null) break missingId;
      id = R.id.mac_address;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) break missingId;
      id = R.id.mac_address_tv;
      TextView macAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (macAddressTv == null) break missingId;
      id = R.id.native_container_main;
      ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerMain == null) break missingId;
      id = R.id.net_channel;
      TextView netChannel = ViewBindings.findChildViewById(rootView, id);
      if (netChannel == null) break missingId;
      id = R.id.net_icon;
      ImageView netIcon = ViewBindings.findChildViewById(rootView, id);
      if (netIcon == null) break missingId;
      id = R.id.net_name;
      TextView netName = ViewBindings.findChildViewById(rootView, id);
      if (netName == null) break missingId;
      id = R.id.net_security;
      TextView netSecurity = ViewBindings.findChildViewById(rootView, id);
      if (netSecurity == null) break missingId;
      id = R.id.net_status;
      TextView netStatus = ViewBindings.findChildViewById(rootView, id);
      if (netStatus == null) break missingId;
      id = R.id.net_strength;
      TextView netStrength = ViewBindings.findChildViewById(rootView, id);
      if (netStrength == null) break missingId;
      id = R.id.network_name;
      TextView networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) break missingId;
      id = R.id.network_name_tv;
      TextView networkNameTv = ViewBindings.findChildViewById(rootView, id);
      if (networkNameTv == null) break missingId;
      id = R.id.signal_strength;
      TextView signalStrength = ViewBindings.findChildViewById(rootView, id);
      if (signalStrength == null) break missingId;
      id = R.id.signal_strength_tv;
      TextView signalStrengthTv = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthTv == null) break missingId;
      id = R.id.speed_test;
      TextView speedTest = ViewBindings.findChildViewById(rootView, id);
      if (speedTest == null) break missingId;
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) break missingId;
      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) break missingId;
      id = R.id.view3;
      // Only presence is checked here; any view type satisfies the plain View variable.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) break missingId;
      id = R.id.who_conn;
      TextView whoConn = ViewBindings.findChildViewById(rootView, id);
      if (whoConn == null) break missingId;
      // The argument order must match the constructor's parameters one for one. The root cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMyHomeDetailsBinding((ConstraintLayout) rootView, admobNativeContainerMain, btnBack, cardView, frequency, frequencyTv, ipAddress, ipAddressTv, linearLayout, linkSpeed, linkSpeedTv, macAddress, macAddressTv, nativeContainerMain, netChannel, netIcon, netName, netSecurity, netStatus, netStrength, networkName, networkNameTv, signalStrength, signalStrengthTv, speedTest, textView, toolbarText, view3, whoConn);
    }
    // For example, if every view up to net_icon is found but net_name is not, id equals
    // R.id.net_name and the message ends with that resource name; the views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
