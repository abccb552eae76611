// Generated-style view binding for res/layout/fragment_showwifi_password.xml (written by hand).
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ShowWifiPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button allow;

  @NonNull
  public final ImageView backIc;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ConstraintLayout noInternetConnection;

  @NonNull
  public final ConstraintLayout noSearchResult;

  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ImageView searchCross;

  @NonNull
  public final TextView searchTryAgain;

  @NonNull
  public final TextView showWifiPass;

  @NonNull
  public final RecyclerView showWifiRecyclerView;

  /**
   * The arguments follow the field order. Five of them are ConstraintLayouts: the root,
   * noInternetConnection, noSearchResult, permissionLayout and searchContainer. Swapping two of
   * these still compiles but binds the wrong view.
   */
  public ShowWifiPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button allow, @NonNull ImageView backIc, @NonNull ImageView icSearch, @NonNull ConstraintLayout noInternetConnection, @NonNull ConstraintLayout noSearchResult, @NonNull ConstraintLayout permissionLayout, @NonNull ProgressBar progressBar, @NonNull EditText searchBar, @NonNull ConstraintLayout searchContainer, @NonNull ImageView searchCross, @NonNull TextView searchTryAgain, @NonNull TextView showWifiPass, @NonNull RecyclerView showWifiRecyclerView) {
    this.rootView = rootView;
    this.allow = allow;
    this.backIc = backIc;
    this.icSearch = icSearch;
    this.noInternetConnection = noInternetConnection;
    this.noSearchResult = noSearchResult;
    this.permissionLayout = permissionLayout;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.searchCross = searchCross;
    this.searchTryAgain = searchTryAgain;
    this.showWifiPass = showWifiPass;
    this.showWifiRecyclerView = showWifiRecyclerView;
  }

  /**
   * ViewBinding requires this method; it returns the first constructor argument unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
