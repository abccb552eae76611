/*
 * A text watcher that shows one icon of a search form only while its field holds text. Mode 0
 * drives the end icon, and any other mode drives the start icon. Only afterTextChanged acts; the
 * other two callbacks do nothing.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.databinding.SearchFormBinding;

public final class VisibilityTextWatcher implements TextWatcher {

    /**
     * 0 selects endIcon; every other value selects startIcon.
     */
    public final int visibilityMode;
    public final SearchFormBinding targetView;

    public VisibilityTextWatcher(SearchFormBinding targetView, int visibilityMode) {
        this.visibilityMode = visibilityMode;
        this.targetView = targetView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean isEmpty;
        switch(visibilityMode) {
            case 0:
                // Null or zero-length text counts as empty. Typing one character gives length 1
                // and shows the icon, and deleting it hides the icon again.
                if (s == null || s.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }

                if (isEmpty) {
                    // GONE rather than INVISIBLE also gives up the icon's space in the layout.
                    targetView.endIcon.setVisibility(View.GONE);
                } else {
                    targetView.endIcon.setVisibility(View.VISIBLE);
                }
                break;

            default:
                // Same emptiness test as mode 0, applied to the start icon.
                if (s == null || s.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if (isEmpty) {
                    targetView.startIcon.setVisibility(View.GONE);
                } else {
                    targetView.startIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
