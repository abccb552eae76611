/*
 * Holds the views of the results screen, including a TabLayout and a ViewPager2, as final fields
 * set once by the constructor from views the caller supplies. Each getter after getRoot returns
 * one existing field under another name, so a getter and its field are always the same view
 * object; nothing is looked up or created.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public final class ResultBinding implements ViewBinding {
  /**
   * The field is private, so only getRoot exposes it.
   */
  private final ConstraintLayout rootView;
  public final FrameLayout admobNativeContainerMain;
  public final ConstraintLayout appbar;
  public final ImageView back;
  public final ImageView backSelection;
  public final ImageView delIc;
  public final ImageView delSelectionIc;
  public final ImageView exit;
  public final ImageView menuIc;
  public final ConstraintLayout nativeContainerMain;
  public final ImageView premiumIc;
  public final TextView resultTitle;
  public final ImageView selectionIc;
  public final ImageView setting;
  public final ImageView shareIc;
  public final ImageView shareSelectionIc;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  /**
   * The constructor takes eighteen positional arguments, eleven of them ImageView. Swapping two
   * icons compiles and silently rewires every getter that reads them.
   */
  public ResultBinding(ConstraintLayout rootView, FrameLayout admobNativeContainerMain,
      ConstraintLayout appbar, ImageView back, ImageView backSelection, ImageView delIc,
      ImageView delSelectionIc, ImageView exit, ImageView menuIc,
      ConstraintLayout nativeContainerMain, ImageView premiumIc, TextView resultTitle,
      ImageView selectionIc, ImageView setting, ImageView shareIc, ImageView shareSelectionIc,
      TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.admobNativeContainerMain = admobNativeContainerMain;
    this.appbar = appbar;
    this.back = back;
    this.backSelection = backSelection;
    this.delIc = delIc;
    this.delSelectionIc = delSelectionIc;
    this.exit = exit;
    this.menuIc = menuIc;
    this.nativeContainerMain = nativeContainerMain;
    this.premiumIc = premiumIc;
    this.resultTitle = resultTitle;
    this.selectionIc = selectionIc;
    this.setting = setting;
    this.shareIc = shareIc;
    this.shareSelectionIc = shareSelectionIc;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Names other screens' callbacks read for the same views.
  public TextView getToolbarTitle() {
    return resultTitle;
  }

  public ImageView getSelectAllIcon() {
    return selectionIc;
  }

  /**
   * getSelectionModeView returns backSelection while getNormalModeView returns back, so the two
   * modes work on separate views.
   */
  public ImageView getSelectionModeView() {
    return backSelection;
  }

  public ImageView getSelectionModeIcon() {
    return delSelectionIc;
  }

  public ImageView getSelectionModeActions() {
    return shareSelectionIc;
  }

  public ImageView getNormalModeView() {
    return back;
  }

  public ImageView getNormalModeActions() {
    return shareIc;
  }

  /**
   * The three toolbar icon getters return setting, premiumIc and menuIc in that order. A renamed
   * or retyped field must be changed here as well.
   */
  public ImageView getPrimaryToolbarIcon() {
    return setting;
  }

  public ImageView getSecondaryToolbarIcon() {
    return premiumIc;
  }

  public ImageView getTertiaryToolbarIcon() {
    return menuIc;
  }

  /**
   * getClearAllIcon returns delIc, getClearAllView returns exit, and getSelectionModeIcon returns
   * delSelectionIc, which is a different view. Changing which field a getter returns changes what
   * every caller of that getter acts on.
   */
  public ImageView getClearAllIcon() {
    return delIc;
  }

  public ImageView getClearAllView() {
    return exit;
  }
}
