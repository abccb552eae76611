/*
 * Holds direct references to the ping screen's views and exposes them through several families of
 * getters. The constructor stores each view as given with no checks, and getRoot returns the
 * ConstraintLayout passed first. Two getters look views up by id under the root at call time, so
 * they return null when the layout lacks that id. Every other getter returns a stored field.
 * Several families are aliases, so one TextView is reached under different names, and text written
 * through one name shows under the others.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPingBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView addOtherGame;
  public final FrameLayout admobNativeContainerMain;
  public final ConstraintLayout allGames;
  public final TextView apexTx;
  public final ImageView backIc;
  public final TextView battleFieldTx;
  public final TextView blizzardTx;
  public final LinearLayout csGo;
  public final TextView csGoTx;
  public final LinearLayout custom;
  public final RecyclerView customGameRec;
  public final TextView customTx;
  public final TextView dotaTx;
  public final ImageView dropDown1;
  public final ImageView dropDown2;
  public final TextView epicTx;
  public final TextView fortniteTx;
  public final TextView gameTx;
  public final LinearLayout games;
  public final ConstraintLayout nativeContainerMain;
  public final TextView pubgTx;
  public final TextView rainbowSixTx;
  public final ImageView refresh;
  public final View view1;

  /**
   * Callers supply every view already looked up. Many parameters share the type TextView, so a
   * swapped argument still compiles but binds the wrong view.
   */
  public FragmentPingBinding(ConstraintLayout rootView, TextView addOtherGame,
      FrameLayout admobNativeContainerMain, ConstraintLayout allGames, TextView apexTx,
      ImageView backIc, TextView battleFieldTx, TextView blizzardTx, LinearLayout csGo,
      TextView csGoTx, LinearLayout custom, RecyclerView customGameRec, TextView customTx,
      TextView dotaTx, ImageView dropDown1, ImageView dropDown2, TextView epicTx,
      TextView fortniteTx, TextView gameTx, LinearLayout games,
      ConstraintLayout nativeContainerMain, TextView pubgTx, TextView rainbowSixTx,
      ImageView refresh, View view1) {
    this.rootView = rootView;
    this.addOtherGame = addOtherGame;
    this.admobNativeContainerMain = admobNativeContainerMain;
    this.allGames = allGames;
    this.apexTx = apexTx;
    this.backIc = backIc;
    this.battleFieldTx = battleFieldTx;
    this.blizzardTx = blizzardTx;
    this.csGo = csGo;
    this.csGoTx = csGoTx;
    this.custom = custom;
    this.customGameRec = customGameRec;
    this.customTx = customTx;
    this.dotaTx = dotaTx;
    this.dropDown1 = dropDown1;
    this.dropDown2 = dropDown2;
    this.epicTx = epicTx;
    this.fortniteTx = fortniteTx;
    this.gameTx = gameTx;
    this.games = games;
    this.nativeContainerMain = nativeContainerMain;
    this.pubgTx = pubgTx;
    this.rainbowSixTx = rainbowSixTx;
    this.refresh = refresh;
    this.view1 = view1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The busy views that the review request hides once every host has been pinged.
  public View getProgressView() {
    // findViewById searches rootView's subtree on every call without caching, and returns null
    // when no descendant carries this id.
    return rootView.findViewById(internet.speedmeter.lite.netspeed.internetmeter.R.id.progress_view);
  }

  public View getAnimationView() {
    return rootView.findViewById(internet.speedmeter.lite.netspeed.internetmeter.R.id.animation_view);
  }

  // Names other screens' callbacks read for the same views.
  public TextView getSynopsisView() {
    // epicTx is also getPingResult0, so text set as the synopsis is the first ping result.
    return epicTx;
  }

  public TextView getRatingView() {
    return fortniteTx;
  }

  public TextView getGenreView() {
    return pubgTx;
  }

  public TextView getYearView() {
    return apexTx;
  }

  public TextView getSubtitleView() {
    return battleFieldTx;
  }

  public TextView getDirectorView() {
    return blizzardTx;
  }

  public TextView getReviewView() {
    return csGoTx;
  }

  public TextView getDurationView() {
    return dotaTx;
  }

  public TextView getLanguageView() {
    return rainbowSixTx;
  }

  public View getBottomDividerView() {
    return view1;
  }

  /**
   * This returns the allGames field, not the root layout.
   */
  public ConstraintLayout getContent() {
    return allGames;
  }

  /**
   * The poster and backdrop are the two drop-down ImageViews, and the header row is customGameRec.
   */
  public ImageView getPosterImage() {
    return dropDown1;
  }

  public RecyclerView getHeaderRow() {
    return customGameRec;
  }

  public ImageView getBackdropImage() {
    return dropDown2;
  }

  // The nine ping result views by host index, as PingColorTask fills them.
  public TextView getPingResult0() {
    // The index order differs from the alias list above: result 4 is dotaTx and result 8 is
    // battleFieldTx, which getSubtitleView also returns.
    return epicTx;
  }

  public TextView getPingResult1() {
    return fortniteTx;
  }

  public TextView getPingResult2() {
    return pubgTx;
  }

  public TextView getPingResult3() {
    return apexTx;
  }

  public TextView getPingResult4() {
    return dotaTx;
  }

  public TextView getPingResult5() {
    return blizzardTx;
  }

  public TextView getPingResult6() {
    return csGoTx;
  }

  public TextView getPingResult7() {
    return rainbowSixTx;
  }

  public TextView getPingResult8() {
    return battleFieldTx;
  }
}
