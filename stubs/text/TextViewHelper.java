// Stand-in for a shrunken library name: an AppCompat helper bound to one TextView.
package text;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
