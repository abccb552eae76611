// Generated-style view binding for res/layout/fragment_start_upload.xml (written by hand).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Holds the nine views of fragment_start_upload under one ConstraintLayout root; the constructor
 * is private, so an instance comes only from bind, after every view has been found.
 */
public final class StartUploadBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; bind casts the passed view to this type, so the
   * layout must start with a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout admobNativeContainerMain;

  @NonNull
  public final ImageView backIc;

  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final ImageView playButton;

  /**
   * The media3 PlayerView from the layout; the binding only keeps the reference and sets no player
   * or option on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView start;

  @NonNull
  public final ConstraintLayout video;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoThumbnail;

  private StartUploadBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout admobNativeContainerMain, @NonNull ImageView backIc, @NonNull ConstraintLayout nativeContainerMain, @NonNull ImageView playButton, @NonNull PlayerView playerView, @NonNull TextView start, @NonNull ConstraintLayout video, @NonNull TextView videoDuration, @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.admobNativeContainerMain = admobNativeContainerMain;
    this.backIc = backIc;
    this.nativeContainerMain = nativeContainerMain;
    this.playButton = playButton;
    this.playerView = playerView;
    this.start = start;
    this.video = video;
    this.videoDuration = videoDuration;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with a null parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without adding the
    // view; adding it is left to the check below.
    View root = inflater.inflate(R.layout.fragment_start_upload, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartUploadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.admob_native_container_main;
      // findChildViewById searches only below rootView, so the root's own id never matches; a null
      // result means no descendant has this id.
      FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainerMain == null) {
        break missingId;
      }

      id = R.id.back_ic;
      ImageView backIc = ViewBindings.findChildViewById(rootView, id);
      if (backIc == null) {
        break missingId;
      }

      id = R.id.native_container_main;
      ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerMain == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.video;
      ConstraintLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new StartUploadBinding((ConstraintLayout) rootView, admobNativeContainerMain, backIc, nativeContainerMain, playButton, playerView, start, video, videoDuration, videoThumbnail);
    }
    // Turns the failed id into its full resource name, so a missing back_ic gives a name ending in
    // id/back_ic.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and only the first one in lookup order
    // is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
