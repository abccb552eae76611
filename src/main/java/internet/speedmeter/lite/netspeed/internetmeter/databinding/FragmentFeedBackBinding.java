// Generated-style view binding for res/layout/fragment_feed_back.xml (written by hand).
package internet.speedmeter.lite.netspeed.internetmeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Binding for fragment_feed_back: twenty-one views under a LinearLayout root, built only through
 * bind, which finds them all before the private constructor runs.
 */
public final class FragmentFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFeedback;

  /**
   * The fields from here to chipEight come in eight pairs, each a FrameLayout followed by a
   * TextView: crash with chipOne, appNotResponsive with chipTwo, and so on up to suggestion with
   * chipEight.
   */
  @NonNull
  public final FrameLayout crash;

  @NonNull
  public final TextView chipOne;

  @NonNull
  public final FrameLayout appNotResponsive;

  @NonNull
  public final TextView chipTwo;

  @NonNull
  public final FrameLayout ads;

  @NonNull
  public final TextView chipThree;

  @NonNull
  public final FrameLayout functionDisable;

  @NonNull
  public final TextView chipFour;

  @NonNull
  public final FrameLayout filterNotApplied;

  @NonNull
  public final TextView chipFive;

  @NonNull
  public final FrameLayout premiumNotWorking;

  @NonNull
  public final TextView chipSix;

  @NonNull
  public final FrameLayout dontKnowUse;

  @NonNull
  public final TextView chipSeven;

  @NonNull
  public final FrameLayout suggestion;

  @NonNull
  public final TextView chipEight;

  /**
   * The EditText is only held here; the binding reads and sets no text on it.
   */
  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final TextView uploadScreenShotClick;

  /**
   * The RecyclerView is held without an adapter or layout manager; both must be set by whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView uploadScreenShot;

  @NonNull
  public final TextView submitBtn;

  /**
   * Private; each argument goes to the field of the same name, and bind passes them only after
   * checking every one for null.
   */
  private FragmentFeedBackBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFeedback, @NonNull FrameLayout crash, @NonNull TextView chipOne, @NonNull FrameLayout appNotResponsive, @NonNull TextView chipTwo, @NonNull FrameLayout ads, @NonNull TextView chipThree, @NonNull FrameLayout functionDisable, @NonNull TextView chipFour, @NonNull FrameLayout filterNotApplied, @NonNull TextView chipFive, @NonNull FrameLayout premiumNotWorking, @NonNull TextView chipSix, @NonNull FrameLayout dontKnowUse, @NonNull TextView chipSeven, @NonNull FrameLayout suggestion, @NonNull TextView chipEight, @NonNull EditText feedbackInput, @NonNull TextView uploadScreenShotClick, @NonNull RecyclerView uploadScreenShot, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.backFeedback = backFeedback;
    this.crash = crash;
    this.chipOne = chipOne;
    this.appNotResponsive = appNotResponsive;
    this.chipTwo = chipTwo;
    this.ads = ads;
    this.chipThree = chipThree;
    this.functionDisable = functionDisable;
    this.chipFour = chipFour;
    this.filterNotApplied = filterNotApplied;
    this.chipFive = chipFive;
    this.premiumNotWorking = premiumNotWorking;
    this.chipSix = chipSix;
    this.dontKnowUse = dontKnowUse;
    this.chipSeven = chipSeven;
    this.suggestion = suggestion;
    this.chipEight = chipEight;
    this.feedbackInput = feedbackInput;
    this.uploadScreenShotClick = uploadScreenShotClick;
    this.uploadScreenShot = uploadScreenShot;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; the inflater does not add the view to it.
    View root = inflater.inflate(R.layout.fragment_feed_back, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBackBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it holds the first id whose view was not found.
    int id;
    missingId: {
      // Twenty-one lookups run in field order, and the first null result stops the rest, so at
      // most one missing view is reported per call.
      id = R.id.back_feedback;
      ImageView backFeedback = ViewBindings.findChildViewById(rootView, id);
      if (backFeedback == null) {
        break missingId;
      }
      id = R.id.crash;
      FrameLayout crash = ViewBindings.findChildViewById(rootView, id);
      if (crash == null) {
        break missingId;
      }
      // Each chip is looked up right after its FrameLayout, so a missing crash is reported before
      // a missing chip_one.
      id = R.id.chip_one;
      TextView chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }
      id = R.id.app_not_responsive;
      FrameLayout appNotResponsive = ViewBindings.findChildViewById(rootView, id);
      if (appNotResponsive == null) {
        break missingId;
      }
      id = R.id.chip_two;
      TextView chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }
      id = R.id.ads;
      FrameLayout ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }
      id = R.id.chip_three;
      TextView chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }
      id = R.id.function_disable;
      FrameLayout functionDisable = ViewBindings.findChildViewById(rootView, id);
      if (functionDisable == null) {
        break missingId;
      }
      id = R.id.chip_four;
      TextView chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }
      id = R.id.filter_not_applied;
      FrameLayout filterNotApplied = ViewBindings.findChildViewById(rootView, id);
      if (filterNotApplied == null) {
        break missingId;
      }
      id = R.id.chip_five;
      TextView chipFive = ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }
      id = R.id.premium_not_working;
      FrameLayout premiumNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (premiumNotWorking == null) {
        break missingId;
      }
      id = R.id.chip_six;
      TextView chipSix = ViewBindings.findChildViewById(rootView, id);
      if (chipSix == null) {
        break missingId;
      }
      id = R.id.dont_know_use;
      FrameLayout dontKnowUse = ViewBindings.findChildViewById(rootView, id);
      if (dontKnowUse == null) {
        break missingId;
      }
      id = R.id.chip_seven;
      TextView chipSeven = ViewBindings.findChildViewById(rootView, id);
      if (chipSeven == null) {
        break missingId;
      }
      id = R.id.suggestion;
      FrameLayout suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }
      id = R.id.chip_eight;
      TextView chipEight = ViewBindings.findChildViewById(rootView, id);
      if (chipEight == null) {
        break missingId;
      }
      id = R.id.feedback_input;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }
      id = R.id.upload_screen_shot_click;
      TextView uploadScreenShotClick = ViewBindings.findChildViewById(rootView, id);
      if (uploadScreenShotClick == null) {
        break missingId;
      }
      id = R.id.upload_screen_shot;
      // The generic lookup result is cast on assignment, so a view with id upload_screen_shot that
      // is not a RecyclerView throws ClassCastException here.
      RecyclerView uploadScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (uploadScreenShot == null) {
        break missingId;
      }
      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }
      // Reached only when all twenty-one lookups succeed; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentFeedBackBinding((LinearLayout) rootView, backFeedback, crash, chipOne, appNotResponsive, chipTwo, ads, chipThree, functionDisable, chipFour, filterNotApplied, chipFive, premiumNotWorking, chipSix, dontKnowUse, chipSeven, suggestion, chipEight, feedbackInput, uploadScreenShotClick, uploadScreenShot, submitBtn);
    }
    // Turns the failed id into its full resource name, so a missing submit_btn gives a name ending
    // in id/submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException that names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
