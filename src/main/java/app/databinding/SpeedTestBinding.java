/*
 * Stores the language list's views in final fields, one RadioButton per language code, filled once
 * by a constructor that receives views the caller has already found. The class declares no
 * interface, so getRoot is a plain method. Each getRb getter returns the same RadioButton object
 * as its short-code field, so checking or unchecking through either name affects one button.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of res/layout/fragment_language.xml (language list of LanguageFragment): the root, the back
 * and tick icons, the radio group with one button per language code and the native ad slot.
 */
public final class SpeedTestBinding {
    public final ConstraintLayout root;
    public final RadioButton ar;
    public final ImageView backIc;
    public final RadioButton bn;
    public final RadioButton de;
    public final RadioButton en;
    public final RadioButton es;
    public final RadioButton fa;
    public final RadioButton fr;
    public final RadioButton hi;
    /**
     * in is a legal field name in Java but a hard keyword in Kotlin, where callers must write it
     * in backticks.
     */
    public final RadioButton in;
    public final RadioButton it;
    public final RadioButton ja;
    public final RadioButton ko;
    /**
     * nativeBinding is a plain View rather than a nested binding, so callers reach its children
     * with their own lookups.
     */
    public final View nativeBinding;
    public final RadioGroup languageRadioGroup;
    public final ImageView languageTick;
    public final RadioButton ms;
    public final RadioButton nl;
    public final RadioButton pl;
    public final RadioButton pt;
    public final RadioButton ro;
    public final RadioButton ru;
    public final RadioButton ta;
    public final RadioButton th;
    public final RadioButton tr;
    public final RadioButton ur;
    public final RadioButton zh;

    /**
     * The constructor takes twenty-eight positional arguments, twenty-three of them RadioButton.
     * backIc, nativeBinding, languageRadioGroup and languageTick sit between language codes; for
     * example, nativeBinding comes after ko and before languageRadioGroup. A swap between two
     * language buttons compiles and binds the wrong language.
     */
    public SpeedTestBinding(ConstraintLayout root, RadioButton ar, ImageView backIc, RadioButton bn, RadioButton de, RadioButton en, RadioButton es, RadioButton fa, RadioButton fr, RadioButton hi, RadioButton in, RadioButton it, RadioButton ja, RadioButton ko, View nativeBinding, RadioGroup languageRadioGroup, ImageView languageTick, RadioButton ms, RadioButton nl, RadioButton pl, RadioButton pt, RadioButton ro, RadioButton ru, RadioButton ta, RadioButton th, RadioButton tr, RadioButton ur, RadioButton zh) {
        this.root = root;
        this.ar = ar;
        this.backIc = backIc;
        this.bn = bn;
        this.de = de;
        this.en = en;
        this.es = es;
        this.fa = fa;
        this.fr = fr;
        this.hi = hi;
        this.in = in;
        this.it = it;
        this.ja = ja;
        this.ko = ko;
        this.nativeBinding = nativeBinding;
        this.languageRadioGroup = languageRadioGroup;
        this.languageTick = languageTick;
        this.ms = ms;
        this.nl = nl;
        this.pl = pl;
        this.pt = pt;
        this.ro = ro;
        this.ru = ru;
        this.ta = ta;
        this.th = th;
        this.tr = tr;
        this.ur = ur;
        this.zh = zh;
    }

    /**
     * Returns the first constructor argument.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The same buttons under the names ClickActionDispatcher reads. */
    public RadioButton getRbArabic() {
        return ar;
    }

    public RadioButton getRbBengali() {
        return bn;
    }

    public RadioButton getRbGerman() {
        return de;
    }

    public RadioButton getRbEnglish() {
        return en;
    }

    public RadioButton getRbSpanish() {
        return es;
    }

    public RadioButton getRbPersian() {
        return fa;
    }

    public RadioButton getRbFrench() {
        return fr;
    }

    public RadioButton getRbHindi() {
        return hi;
    }

    /**
     * getRbIndonesian returns the field in. The getters are not in field order (getRbUrdu comes
     * before getRbPolish), but each returns exactly one field.
     */
    public RadioButton getRbIndonesian() {
        return in;
    }

    public RadioButton getRbItalian() {
        return it;
    }

    public RadioButton getRbJapanese() {
        return ja;
    }

    public RadioButton getRbKorean() {
        return ko;
    }

    public RadioButton getRbMalay() {
        return ms;
    }

    public RadioButton getRbDutch() {
        return nl;
    }

    public RadioButton getRbUrdu() {
        return ur;
    }

    public RadioButton getRbPolish() {
        return pl;
    }

    public RadioButton getRbPortuguese() {
        return pt;
    }

    public RadioButton getRbRomanian() {
        return ro;
    }

    public RadioButton getRbRussian() {
        return ru;
    }

    public RadioButton getRbTamil() {
        return ta;
    }

    public RadioButton getRbThai() {
        return th;
    }

    public RadioButton getRbTurkish() {
        return tr;
    }

    /**
     * There is one getter for each of the 23 RadioButton fields. Adding a language therefore needs
     * a field, a constructor parameter, an assignment and a getter.
     */
    public RadioButton getRbChinese() {
        return zh;
    }
}
