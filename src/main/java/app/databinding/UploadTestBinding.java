// Generated-style view binding for res/layout/fragment_upload_test.xml (written by hand).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Holds the views of the upload test screen in final fields. There are three ways to build one:
 * bind finds every view under an inflated root and throws if any is absent; inflate creates the
 * layout and then calls bind; and the public constructor accepts a different set of views, which
 * it maps onto these fields.
 */
public final class UploadTestBinding implements ViewBinding {
  /**
   * The field is private, so getRoot is the only way to reach it from outside.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout admobNativeContainerMain;

  @NonNull
  public final ImageView backIc;

  @NonNull
  public final LinearLayout completeView;

  @NonNull
  public final ConstraintLayout dataUsageLayout;

  @NonNull
  public final ImageView downloadIc;

  @NonNull
  public final TextView estimatedTimeText;

  /**
   * The first, second and third progress bars form three step rows, each paired with the step icon
   * and step text of the same ordinal.
   */
  @NonNull
  public final ProgressBar firstProgressBar;

  @NonNull
  public final ImageView firstStepIcon;

  @NonNull
  public final TextView firstStepText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final ImageView pingIc;

  @NonNull
  public final ConstraintLayout pingTestLayout;

  @NonNull
  public final ImageView playIc;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final LinearLayout resultsLayout;

  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final ImageView secondStepIcon;

  @NonNull
  public final TextView secondStepText;

  @NonNull
  public final TextView testAgain;

  @NonNull
  public final ProgressBar thirdProgressBar;

  @NonNull
  public final ImageView thirdStepIcon;

  @NonNull
  public final TextView thirdStepText;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final ImageView uploadIc;

  @NonNull
  public final ImageView video;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * The constructor is private. Outside code gets this full set only through bind, which has
   * already checked every view for null, or through the public constructor.
   */
  private UploadTestBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout admobNativeContainerMain, @NonNull ImageView backIc, @NonNull LinearLayout completeView, @NonNull ConstraintLayout dataUsageLayout, @NonNull ImageView downloadIc, @NonNull TextView estimatedTimeText, @NonNull ProgressBar firstProgressBar, @NonNull ImageView firstStepIcon, @NonNull TextView firstStepText, @NonNull LinearLayout loadingLayout, @NonNull LinearLayout loadingView, @NonNull ConstraintLayout nativeContainerMain, @NonNull ImageView pingIc, @NonNull ConstraintLayout pingTestLayout, @NonNull ImageView playIc, @NonNull LinearLayout resultContainer, @NonNull LinearLayout resultsLayout, @NonNull ProgressBar secondProgressBar, @NonNull ImageView secondStepIcon, @NonNull TextView secondStepText, @NonNull TextView testAgain, @NonNull ProgressBar thirdProgressBar, @NonNull ImageView thirdStepIcon, @NonNull TextView thirdStepText, @NonNull ImageView tickIcon, @NonNull ImageView uploadIc, @NonNull ImageView video, @NonNull TextView videoDuration, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.admobNativeContainerMain = admobNativeContainerMain;
    this.backIc = backIc;
    this.completeView = completeView;
    this.dataUsageLayout = dataUsageLayout;
    this.downloadIc = downloadIc;
    this.estimatedTimeText = estimatedTimeText;
    this.firstProgressBar = firstProgressBar;
    this.firstStepIcon = firstStepIcon;
    this.firstStepText = firstStepText;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.nativeContainerMain = nativeContainerMain;
    this.pingIc = pingIc;
    this.pingTestLayout = pingTestLayout;
    this.playIc = playIc;
    this.resultContainer = resultContainer;
    this.resultsLayout = resultsLayout;
    this.secondProgressBar = secondProgressBar;
    this.secondStepIcon = secondStepIcon;
    this.secondStepText = secondStepText;
    this.testAgain = testAgain;
    this.thirdProgressBar = thirdProgressBar;
    this.thirdStepIcon = thirdStepIcon;
    this.thirdStepText = thirdStepText;
    this.tickIcon = tickIcon;
    this.uploadIc = uploadIc;
    this.video = video;
    this.videoDuration = videoDuration;
    this.videoPlayer = videoPlayer;
  }
  /** The older layout's shape: its step views stand in for the three steps; views it lacks stay null. */
  public UploadTestBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout admobNativeContainerMain, @NonNull ImageView backIc, @NonNull TextView capableForCurrentInternet, @NonNull ConstraintLayout customProgress, @NonNull ConstraintLayout dataUsageLayout, @NonNull ConstraintLayout nativeContainerMain, @NonNull ConstraintLayout pingTestLayout, @NonNull ImageView playIc, @NonNull ProgressBar progress2, @NonNull ProgressBar progress3, @NonNull ProgressBar progressStart, @NonNull ImageView status2, @NonNull TextView status2Tx, @NonNull ImageView status3, @NonNull TextView status3Tx, @NonNull ImageView status4, @NonNull TextView status4Tx, @NonNull TextView testAgain, @NonNull TextView uploadTimeX, @NonNull ImageView video, @NonNull TextView videoDuration, @NonNull PlayerView videoPlayer) {
    // Arguments map by position. For example, progressStart, status2 and status2Tx become the
    // first step's bar, icon and text; progress2, status3 and status3Tx become the second step's;
    // progress3, status4 and status4Tx become the third step's. uploadTimeX becomes
    // estimatedTimeText. Nine fields receive null: completeView, downloadIc, loadingLayout,
    // loadingView, pingIc, resultContainer, resultsLayout, tickIcon and uploadIc. Code holding a
    // binding from this constructor must not dereference them.
    this(rootView, admobNativeContainerMain, backIc, null, dataUsageLayout, null, uploadTimeX, progressStart, status2, status2Tx, null, null, nativeContainerMain, null, pingTestLayout, playIc, null, null, progress2, status3, status3Tx, testAgain, progress3, status4, status4Tx, null, null, video, videoDuration, videoPlayer);
  }


  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // For a binding from bind, this is the view bind was given, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static UploadTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no LayoutParams from a parent and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to true would return parent instead of the layout's root,
    // and bind would then search the wrong view. So inflation always passes false, and the root is
    // added by hand afterwards. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_upload_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind verifies every required view, so inflate fails the same way bind does when the layout
    // lacks an id.
    return bind(root);
  }

  @NonNull
  public static UploadTestBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when the block is left early it still holds the id
    // that failed, and the message names that resource.
    int id;
    // The labeled block gives every check one shared failure path: break missingId jumps past the
    // return straight to the throw below.
    missingId: {
      id = R.id.admob_native_container_main;
      // A null result from the search under rootView means the layout has no view with this id.
      FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainerMain == null) {
        break missingId;
      }

      id = R.id.back_ic;
      ImageView backIc = ViewBindings.findChildViewById(rootView, id);
      if (backIc == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. For example, if complete_view is
      // absent, none of the later ids are searched, and the exception names complete_view's
      // resource.
      id = R.id.complete_view;
      LinearLayout completeView = ViewBindings.findChildViewById(rootView, id);
      if (completeView == null) {
        break missingId;
      }

      id = R.id.data_usage_layout;
      ConstraintLayout dataUsageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageLayout == null) {
        break missingId;
      }

      id = R.id.download_ic;
      ImageView downloadIc = ViewBindings.findChildViewById(rootView, id);
      if (downloadIc == null) {
        break missingId;
      }

      id = R.id.estimated_time_text;
      TextView estimatedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTimeText == null) {
        break missingId;
      }

      id = R.id.first_progress_bar;
      ProgressBar firstProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressBar == null) {
        break missingId;
      }

      id = R.id.first_step_icon;
      ImageView firstStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstStepIcon == null) {
        break missingId;
      }

      id = R.id.first_step_text;
      TextView firstStepText = ViewBindings.findChildViewById(rootView, id);
      if (firstStepText == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.native_container_main;
      ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerMain == null) {
        break missingId;
      }

      id = R.id.ping_ic;
      ImageView pingIc = ViewBindings.findChildViewById(rootView, id);
      if (pingIc == null) {
        break missingId;
      }

      id = R.id.ping_test_layout;
      ConstraintLayout pingTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingTestLayout == null) {
        break missingId;
      }

      id = R.id.play_ic;
      ImageView playIc = ViewBindings.findChildViewById(rootView, id);
      if (playIc == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.results_layout;
      LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      id = R.id.second_progress_bar;
      ProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = R.id.second_step_icon;
      ImageView secondStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondStepIcon == null) {
        break missingId;
      }

      id = R.id.second_step_text;
      TextView secondStepText = ViewBindings.findChildViewById(rootView, id);
      if (secondStepText == null) {
        break missingId;
      }

      id = R.id.test_again;
      TextView testAgain = ViewBindings.findChildViewById(rootView, id);
      if (testAgain == null) {
        break missingId;
      }

      id = R.id.third_progress_bar;
      ProgressBar thirdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (thirdProgressBar == null) {
        break missingId;
      }

      id = R.id.third_step_icon;
      ImageView thirdStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdStepIcon == null) {
        break missingId;
      }

      id = R.id.third_step_text;
      TextView thirdStepText = ViewBindings.findChildViewById(rootView, id);
      if (thirdStepText == null) {
        break missingId;
      }

      id = R.id.tick_icon;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      id = R.id.upload_ic;
      ImageView uploadIc = ViewBindings.findChildViewById(rootView, id);
      if (uploadIc == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // findChildViewById is generic and takes its type from the variable. A view with this id but
      // another type would therefore fail here with ClassCastException rather than take the null
      // path.
      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast is needed because bind accepts any View. A root that is not a ConstraintLayout
      // throws ClassCastException here, after every lookup has passed.
      return new UploadTestBinding((ConstraintLayout) rootView, admobNativeContainerMain, backIc, completeView, dataUsageLayout, downloadIc, estimatedTimeText, firstProgressBar, firstStepIcon, firstStepText, loadingLayout, loadingView, nativeContainerMain, pingIc, pingTestLayout, playIc, resultContainer, resultsLayout, secondProgressBar, secondStepIcon, secondStepText, testAgain, thirdProgressBar, thirdStepIcon, thirdStepText, tickIcon, uploadIc, video, videoDuration, videoPlayer);
    }
    // getResourceName turns the failing id into its package:type/name form, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
