// Generated-style view binding for res/layout/fragment_languages.xml (written by hand); the radioXxx getters are the
// names LanguageSelectionAction reads for the same buttons.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * bind creates an instance only after finding all 28 required child views of fragment_languages;
 * the public constructor takes whatever views it is given and checks none of them.
 */
public final class FragmentLanguagesBinding implements ViewBinding {
  /**
   * The layout root is kept private and reached through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIc;

  @NonNull
  public final ImageView languageTick;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The group that contains the 22 language buttons below; each button also has its own field, so
   * one can be read without searching the group.
   */
  @NonNull
  public final RadioGroup languageRadioGroup;

  /**
   * There is one RadioButton per layout id, named exactly like the id; the getRadio getters
   * further down return these same field instances, so code using either path acts on the same
   * button.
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
   * Both containers are required: bind looks them up last, after every radio button, and fails if
   * either id is absent.
   */
  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final FrameLayout admobNativeContainerMain;

  public FragmentLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIc,
      @NonNull ImageView languageTick,
      @NonNull ScrollView scrollView,
      @NonNull RadioGroup languageRadioGroup,
      @NonNull RadioButton ar,
      @NonNull RadioButton bn,
      @NonNull RadioButton de,
      @NonNull RadioButton en,
      @NonNull RadioButton es,
      @NonNull RadioButton fa,
      @NonNull RadioButton fr,
      @NonNull RadioButton hi,
      @NonNull RadioButton in,
      @NonNull RadioButton ga,
      @NonNull RadioButton it,
      @NonNull RadioButton ja,
      @NonNull RadioButton ko,
      @NonNull RadioButton ms,
      @NonNull RadioButton nl,
      @NonNull RadioButton ur,
      @NonNull RadioButton pl,
      @NonNull RadioButton pt,
      @NonNull RadioButton ro,
      @NonNull RadioButton ru,
      @NonNull RadioButton th,
      @NonNull RadioButton zh,
      @NonNull ConstraintLayout nativeContainerMain,
      @NonNull FrameLayout admobNativeContainerMain) {
    this.rootView = rootView;
    this.backIc = backIc;
    this.languageTick = languageTick;
    this.scrollView = scrollView;
    this.languageRadioGroup = languageRadioGroup;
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
    this.nativeContainerMain = nativeContainerMain;
    this.admobNativeContainerMain = admobNativeContainerMain;
  }

  /**
   * Returns the root passed in at construction; for an instance from inflate, this is the view
   * that inflate may already have added to the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Alias for ar. Like every getRadio getter below, it returns the field itself without any
   * lookup, so it is never null for an instance built by bind.
   */
  @NonNull
  public RadioButton getRadioArabic() {
    return ar;
  }

  @NonNull
  public RadioButton getRadioBengali() {
    return bn;
  }

  @NonNull
  public RadioButton getRadioGerman() {
    return de;
  }

  @NonNull
  public RadioButton getRadioEnglish() {
    return en;
  }

  @NonNull
  public RadioButton getRadioSpanish() {
    return es;
  }

  @NonNull
  public RadioButton getRadioPersian() {
    return fa;
  }

  @NonNull
  public RadioButton getRadioFrench() {
    return fr;
  }

  @NonNull
  public RadioButton getRadioHindi() {
    return hi;
  }

  /**
   * Returns the field named in, which bind filled from R.id.in; the field follows the id name, not
   * the getter name.
   */
  @NonNull
  public RadioButton getRadioIndonesian() {
    return in;
  }

  @NonNull
  public RadioButton getRadioIrish() {
    return ga;
  }

  @NonNull
  public RadioButton getRadioItalian() {
    return it;
  }

  @NonNull
  public RadioButton getRadioJapanese() {
    return ja;
  }

  @NonNull
  public RadioButton getRadioKorean() {
    return ko;
  }

  @NonNull
  public RadioButton getRadioMalay() {
    return ms;
  }

  @NonNull
  public RadioButton getRadioDutch() {
    return nl;
  }

  @NonNull
  public RadioButton getRadioUrdu() {
    return ur;
  }

  @NonNull
  public RadioButton getRadioPolish() {
    return pl;
  }

  @NonNull
  public RadioButton getRadioPortuguese() {
    return pt;
  }

  @NonNull
  public RadioButton getRadioRomanian() {
    return ro;
  }

  @NonNull
  public RadioButton getRadioRussian() {
    return ru;
  }

  @NonNull
  public RadioButton getRadioThai() {
    return th;
  }

  @NonNull
  public RadioButton getRadioChinese() {
    return zh;
  }

  /**
   * Inflates with no parent and no attaching, so layout_ attributes on the root that depend on a
   * parent's LayoutParams are not applied; the caller places the returned root.
   */
  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually afterwards, so the inflater returns the layout's
    // own root rather than the parent; bind needs that root for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.fragment_languages, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a lookup failure throws even though the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order and returns a binding only if all 28 are
   * found; the first absent id ends the search.
   */
  @NonNull
  public static FragmentLanguagesBinding bind(@NonNull View rootView) {
    // Holds the id tried most recently, so after a break it names exactly the view that could not
    // be found.
    int id;
    // Labeled block: each null check breaks out of it to the error code below, and the return at
    // its end is the only way out that yields a binding.
    missingId: {
      id = R.id.back_ic;
      // findChildViewById searches the views below rootView, so buttons nested inside the scroll
      // view and radio group are still found from the root.
      ImageView backIc = ViewBindings.findChildViewById(rootView, id);
      if (backIc == null) break missingId;
      id = R.id.language_tick;
      ImageView languageTick = ViewBindings.findChildViewById(rootView, id);
      if (languageTick == null) break missingId;
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;
      id = R.id.language_radio_group;
      RadioGroup languageRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageRadioGroup == null) break missingId;
      id = R.id.ar;
      RadioButton ar = ViewBindings.findChildViewById(rootView, id);
      if (ar == null) break missingId;
      id = R.id.bn;
      RadioButton bn = ViewBindings.findChildViewById(rootView, id);
      if (bn == null) break missingId;
      id = R.id.de;
      RadioButton de = ViewBindings.findChildViewById(rootView, id);
      if (de == null) break missingId;
      id = R.id.en;
      RadioButton en = ViewBindings.findChildViewById(rootView, id);
      if (en == null) break missingId;
      id = R.id.es;
      RadioButton es = ViewBindings.findChildViewById(rootView, id);
      if (es == null) break missingId;
      id = R.id.fa;
      RadioButton fa = ViewBindings.findChildViewById(rootView, id);
      if (fa == null) break missingId;
      id = R.id.fr;
      RadioButton fr = ViewBindings.findChildViewById(rootView, id);
      if (fr == null) break missingId;
      id = R.id.hi;
      RadioButton hi = ViewBindings.findChildViewById(rootView, id);
      if (hi == null) break missingId;
      id = R.id.in;
      RadioButton in = ViewBindings.findChildViewById(rootView, id);
      if (in == null) break missingId;
      id = R.id.ga;
      RadioButton ga = ViewBindings.findChildViewById(rootView, id);
      if (ga == null) break missingId;
      id = R.id.it;
      RadioButton it = ViewBindings.findChildViewById(rootView, id);
      if (it == null) break missingId;
      id = R.id.ja;
      RadioButton ja = ViewBindings.findChildViewById(rootView, id);
      if (ja == null) break missingId;
      id = R.id.ko;
      RadioButton ko = ViewBindings.findChildViewById(rootView, id);
      if (ko == null) break missingId;
      id = R.id.ms;
      RadioButton ms = ViewBindings.findChildViewById(rootView, id);
      if (ms == null) break missingId;
      id = R.id.nl;
      RadioButton nl = ViewBindings.findChildViewById(rootView, id);
      if (nl == null) break missingId;
      id = R.id.ur;
      RadioButton ur = ViewBindings.findChildViewById(rootView, id);
      if (ur == null) break missingId;
      id = R.id.pl;
      RadioButton pl = ViewBindings.findChildViewById(rootView, id);
      if (pl == null) break missingId;
      id = R.id.pt;
      RadioButton pt = ViewBindings.findChildViewById(rootView, id);
      if (pt == null) break missingId;
      id = R.id.ro;
      RadioButton ro = ViewBindings.findChildViewById(rootView, id);
      if (ro == null) break missingId;
      id = R.id.ru;
      RadioButton ru = ViewBindings.findChildViewById(rootView, id);
      if (ru == null) break missingId;
      id = R.id.th;
      RadioButton th = ViewBindings.findChildViewById(rootView, id);
      if (th == null) break missingId;
      id = R.id.zh;
      RadioButton zh = ViewBindings.findChildViewById(rootView, id);
      if (zh == null) break missingId;
      id = R.id.native_container_main;
      ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerMain == null) break missingId;
      id = R.id.admob_native_container_main;
      FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainerMain == null) break missingId;
      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentLanguagesBinding((ConstraintLayout) rootView, backIc, languageTick, scrollView, languageRadioGroup, ar, bn, de, en, es, fa, fr, hi, in, ga, it, ja, ko, ms, nl, ur, pl, pt, ro, ru, th, zh, nativeContainerMain, admobNativeContainerMain);
    }
    // Turns the numeric id back into its resource name for the message. For example, if ar and bn
    // are found but de is not, id still equals R.id.de here, and the message ends with a name of
    // the form package:id/de.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, which matches the non-null contract the fields declare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
