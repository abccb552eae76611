/*
 * Shows the clear button while the watched text has at least one character and hides it with GONE
 * when the text is null or empty. Only afterTextChanged acts; the before and on callbacks do
 * nothing. The variant picks a switch branch, but both branches set the same visibility.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class ClearButtonVisibilityWatcher implements TextWatcher {
    /**
     * Any value other than 0 goes to the default branch, which acts the same as case 0.
     */
    public final int variant;
    public final ImageView $clearButton;

    public ClearButtonVisibilityWatcher(ImageView imageView, int i) {
        this.variant = i;
        this.$clearButton = imageView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.variant;
        ImageView imageView = this.$clearButton;
        switch (i) {
            case 0:
                // Example: deleting the last character leaves length 0, so the button goes GONE
                // and gives up its layout space instead of only turning invisible.
                if (editable == null || editable.length() == 0) {
                    imageView.setVisibility(View.GONE);
                    return;
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                if (editable == null || editable.length() == 0) {
                    imageView.setVisibility(View.GONE);
                    return;
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
