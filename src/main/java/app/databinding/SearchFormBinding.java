/*
 * Stores two icons and two edit texts of a search form. Both constructors map the first ImageView
 * to startIcon, the second to endIcon, the first EditText to inputFirst and the second to
 * inputSecond.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchFormBinding {
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final EditText inputFirst;
    public final EditText inputSecond;
    public SearchFormBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, TextView textView4, EditText editText, EditText editText2) {
        this.startIcon = imageView;
        this.endIcon = imageView2;
        this.inputFirst = editText;
        this.inputSecond = editText2;
    }
    /**
     * Here the ImageViews come fourth and fifth and a TextView follows the EditTexts, which sets
     * this signature apart from the other by type.
     */
    public SearchFormBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, TextView textView3, EditText editText, EditText editText2, TextView textView4) {
        this.startIcon = imageView;
        this.endIcon = imageView2;
        this.inputFirst = editText;
        this.inputSecond = editText2;
}}
