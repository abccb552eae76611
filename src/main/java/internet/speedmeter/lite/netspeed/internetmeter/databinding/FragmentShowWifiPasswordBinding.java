// Generated-style view binding for res/layout/fragment_show_wifi_password.xml (written by hand).
package internet.speedmeter.lite.netspeed.internetmeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Holds the root ConstraintLayout of fragment_show_wifi_password plus fourteen descendant views,
 * each typed to match what bind assigns to it. All are final and set once in the private
 * constructor, and bind rejects a null for any of them, so instances come only from inflate or
 * bind.
 */
public final class FragmentShowWifiPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchCross;

  @NonNull
  public final LinearLayout locationPermissionLayout;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView scanButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout noInternetConnection;

  @NonNull
  public final TextView searchTryAgain;

  @NonNull
  public final RecyclerView showWifiRecyclerView;

  @NonNull
  public final TextView showWifiPass;

  @NonNull
  public final ImageView icSearch;

  /**
   * Both this and noSearchResult are ConstraintLayouts located below the root, not the root
   * itself, because the lookup never matches rootView.
   */
  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ConstraintLayout noSearchResult;

  /**
   * Parameter order must match the call at the end of bind. Four parameters are TextViews, three
   * are ImageViews, two are LinearLayouts and two are ConstraintLayouts, so swapping two of the
   * same type compiles silently and binds the wrong view to a field.
   */
  private FragmentShowWifiPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull EditText searchEditText, @NonNull ImageView searchCross, @NonNull LinearLayout locationPermissionLayout, @NonNull TextView allow, @NonNull TextView scanButton, @NonNull ProgressBar progressBar, @NonNull LinearLayout noInternetConnection, @NonNull TextView searchTryAgain, @NonNull RecyclerView showWifiRecyclerView, @NonNull TextView showWifiPass, @NonNull ImageView icSearch, @NonNull ConstraintLayout searchContainer, @NonNull ConstraintLayout noSearchResult) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchEditText = searchEditText;
    this.searchCross = searchCross;
    this.locationPermissionLayout = locationPermissionLayout;
    this.allow = allow;
    this.scanButton = scanButton;
    this.progressBar = progressBar;
    this.noInternetConnection = noInternetConnection;
    this.searchTryAgain = searchTryAgain;
    this.showWifiRecyclerView = showWifiRecyclerView;
    this.showWifiPass = showWifiPass;
    this.icSearch = icSearch;
    this.searchContainer = searchContainer;
    this.noSearchResult = noSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only shapes layout params. When
    // attachToParent is true parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_show_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowWifiPasswordBinding bind(@NonNull View rootView) {
    // Each step stores its id before looking up the view, so after a break id holds the first
    // absent one. The fourteen checks run in field order from back_button to no_search_result, and
    // only the first miss is reported even if later views are absent too.
    int id;
    missingId: {
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when the id is not found.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_cross;
      ImageView searchCross = ViewBindings.findChildViewById(rootView, id);
      if (searchCross == null) {
        break missingId;
      }

      id = R.id.location_permission_layout;
      LinearLayout locationPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionLayout == null) {
        break missingId;
      }

      id = R.id.allow;
      TextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.scan_button;
      TextView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.no_internet_connection;
      LinearLayout noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }

      id = R.id.search_try_again;
      TextView searchTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (searchTryAgain == null) {
        break missingId;
      }

      id = R.id.show_wifi_recycler_view;
      RecyclerView showWifiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showWifiRecyclerView == null) {
        break missingId;
      }

      id = R.id.show_wifi_pass;
      TextView showWifiPass = ViewBindings.findChildViewById(rootView, id);
      if (showWifiPass == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.no_search_result;
      ConstraintLayout noSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResult == null) {
        break missingId;
      }

      // Casting rootView requires the inflated layout's root to be a ConstraintLayout; another
      // root type throws ClassCastException here, after all fourteen lookups succeeded.
      return new FragmentShowWifiPasswordBinding((ConstraintLayout) rootView, backButton, searchEditText, searchCross, locationPermissionLayout, allow, scanButton, progressBar, noInternetConnection, searchTryAgain, showWifiRecyclerView, showWifiPass, icSearch, searchContainer, noSearchResult);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // search_cross gives a message ending in id/search_cross.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
