// Generated-style view binding for res/layout/activity_languages.xml (written by hand).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Exposes the activity_languages root and its 28 child views as public final fields. Only bind
 * creates instances, and it checks each view first, so none of these fields is ever null.
 */
public final class ActivityLanguagesBinding implements ViewBinding {
  /**
   * This field is kept private and typed as the layout's root class; callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIc;

  @NonNull
  public final ImageView languageTick;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * There is one RadioButton per ID, and each field is named exactly as its R.id entry. bind looks
   * them up in this same declaration order, from ar through zh.
   */
  @NonNull
  public final RadioButton ar;

  @NonNull
  public final RadioButton bn;

  @NonNull
  public final RadioButton de;

  @NonNull
  public final RadioButton en;

  @NonNull
  public final RadioButton es;

  @NonNull
  public final RadioButton fa;

  @NonNull
  public final RadioButton fr;

  @NonNull
  public final RadioButton hi;

  @NonNull
  public final RadioButton in;

  @NonNull
  public final RadioButton ga;

  @NonNull
  public final RadioButton it;

  @NonNull
  public final RadioButton ja;

  @NonNull
  public final RadioButton ko;

  @NonNull
  public final RadioButton ms;

  @NonNull
  public final RadioButton nl;

  @NonNull
  public final RadioButton ur;

  @NonNull
  public final RadioButton pl;

  @NonNull
  public final RadioButton pt;

  @NonNull
  public final RadioButton ro;

  @NonNull
  public final RadioButton ru;

  @NonNull
  public final RadioButton th;

  @NonNull
  public final RadioButton zh;

  /**
   * These are the last three views that bind requires; a layout without them fails binding even
   * when all the language buttons are present.
   */
  @NonNull
  public final ConstraintLayout bannerParentContainer;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView tvLoadingAd;

  /**
   * The constructor is private, so bind is the single entry point. Its 29 parameters must stay in
   * the same order as bind's constructor call, because many share the RadioButton type and a swap
   * would still compile.
   */
  private ActivityLanguagesBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIc, @NonNull ImageView languageTick, @NonNull RadioGroup radioGroup, @NonNull RadioButton ar, @NonNull RadioButton bn, @NonNull RadioButton de, @NonNull RadioButton en, @NonNull RadioButton es, @NonNull RadioButton fa, @NonNull RadioButton fr, @NonNull RadioButton hi, @NonNull RadioButton in, @NonNull RadioButton ga, @NonNull RadioButton it, @NonNull RadioButton ja, @NonNull RadioButton ko, @NonNull RadioButton ms, @NonNull RadioButton nl, @NonNull RadioButton ur, @NonNull RadioButton pl, @NonNull RadioButton pt, @NonNull RadioButton ro, @NonNull RadioButton ru, @NonNull RadioButton th, @NonNull RadioButton zh, @NonNull ConstraintLayout bannerParentContainer, @NonNull FrameLayout adViewContainer, @NonNull TextView tvLoadingAd) {
    this.rootView = rootView;
    this.backIc = backIc;
    this.languageTick = languageTick;
    this.radioGroup = radioGroup;
    this.ar = ar;
    this.bn = bn;
    this.de = de;
    this.en = en;
    this.es = es;
    this.fa = fa;
    this.fr = fr;
    this.hi = hi;
    this.in = in;
    this.ga = ga;
    this.it = it;
    this.ja = ja;
    this.ko = ko;
    this.ms = ms;
    this.nl = nl;
    this.ur = ur;
    this.pl = pl;
    this.pt = pt;
    this.ro = ro;
    this.ru = ru;
    this.th = th;
    this.zh = zh;
    this.bannerParentContainer = bannerParentContainer;
    this.adViewContainer = adViewContainer;
    this.tvLoadingAd = tvLoadingAd;
  }

  /**
   * The covariant return type gives callers the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as inflating with no parent and no attach, so the root gets no parent layout
   * params and is returned detached.
   */
  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent,
    // if given, still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_languages, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagesBinding bind(@NonNull View rootView) {
    // This always holds the ID of the current lookup, so after a break it names the view that was
    // missing.
    int id;
    // In this labeled block, each failed lookup breaks straight to the error path after it; the
    // block's only normal exit is the return at its end.
    missingId: {
      id = R.id.back_ic;
      // findChildViewById searches the views under rootView; a null result means the inflated
      // layout has no view with this ID.
      ImageView backIc = ViewBindings.findChildViewById(rootView, id);
      if (backIc == null) {
        break missingId;
      }

      id = R.id.language_tick;
      ImageView languageTick = ViewBindings.findChildViewById(rootView, id);
      if (languageTick == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // From here the 22 radio buttons are checked one by one in a fixed order, and the first
      // absent ID stops the search. For example, a missing R.id.ko leaves id equal to R.id.ko, and
      // ms through tv_loading_ad are never looked up.
      id = R.id.ar;
      RadioButton ar = ViewBindings.findChildViewById(rootView, id);
      if (ar == null) {
        break missingId;
      }

      id = R.id.bn;
      RadioButton bn = ViewBindings.findChildViewById(rootView, id);
      if (bn == null) {
        break missingId;
      }

      id = R.id.de;
      RadioButton de = ViewBindings.findChildViewById(rootView, id);
      if (de == null) {
        break missingId;
      }

      id = R.id.en;
      RadioButton en = ViewBindings.findChildViewById(rootView, id);
      if (en == null) {
        break missingId;
      }

      id = R.id.es;
      RadioButton es = ViewBindings.findChildViewById(rootView, id);
      if (es == null) {
        break missingId;
      }

      id = R.id.fa;
      RadioButton fa = ViewBindings.findChildViewById(rootView, id);
      if (fa == null) {
        break missingId;
      }

      id = R.id.fr;
      RadioButton fr = ViewBindings.findChildViewById(rootView, id);
      if (fr == null) {
        break missingId;
      }

      id = R.id.hi;
      RadioButton hi = ViewBindings.findChildViewById(rootView, id);
      if (hi == null) {
        break missingId;
      }

      id = R.id.in;
      RadioButton in = ViewBindings.findChildViewById(rootView, id);
      if (in == null) {
        break missingId;
      }

      id = R.id.ga;
      RadioButton ga = ViewBindings.findChildViewById(rootView, id);
      if (ga == null) {
        break missingId;
      }

      id = R.id.it;
      RadioButton it = ViewBindings.findChildViewById(rootView, id);
      if (it == null) {
        break missingId;
      }

      id = R.id.ja;
      RadioButton ja = ViewBindings.findChildViewById(rootView, id);
      if (ja == null) {
        break missingId;
      }

      id = R.id.ko;
      RadioButton ko = ViewBindings.findChildViewById(rootView, id);
      if (ko == null) {
        break missingId;
      }

      id = R.id.ms;
      RadioButton ms = ViewBindings.findChildViewById(rootView, id);
      if (ms == null) {
        break missingId;
      }

      id = R.id.nl;
      RadioButton nl = ViewBindings.findChildViewById(rootView, id);
      if (nl == null) {
        break missingId;
      }

      id = R.id.ur;
      RadioButton ur = ViewBindings.findChildViewById(rootView, id);
      if (ur == null) {
        break missingId;
      }

      id = R.id.pl;
      RadioButton pl = ViewBindings.findChildViewById(rootView, id);
      if (pl == null) {
        break missingId;
      }

      id = R.id.pt;
      RadioButton pt = ViewBindings.findChildViewById(rootView, id);
      if (pt == null) {
        break missingId;
      }

      id = R.id.ro;
      RadioButton ro = ViewBindings.findChildViewById(rootView, id);
      if (ro == null) {
        break missingId;
      }

      id = R.id.ru;
      RadioButton ru = ViewBindings.findChildViewById(rootView, id);
      if (ru == null) {
        break missingId;
      }

      id = R.id.th;
      RadioButton th = ViewBindings.findChildViewById(rootView, id);
      if (th == null) {
        break missingId;
      }

      id = R.id.zh;
      RadioButton zh = ViewBindings.findChildViewById(rootView, id);
      if (zh == null) {
        break missingId;
      }

      id = R.id.banner_parent_container;
      ConstraintLayout bannerParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerParentContainer == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_loading_ad;
      TextView tvLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAd == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityLanguagesBinding((LinearLayout) rootView, backIc, languageTick, radioGroup, ar, bn, de, en, es, fa, fr, hi, in, ga, it, ja, ko, ms, nl, ur, pl, pt, ro, ru, th, zh, bannerParentContainer, adViewContainer, tvLoadingAd);
    }
    // This converts the numeric ID into its full resource name so the message is readable, e.g. a
    // name ending in id/back_ic if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind get this NullPointerException rather than a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
