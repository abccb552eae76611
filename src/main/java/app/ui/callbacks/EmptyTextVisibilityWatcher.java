/*
 * TextWatcher that shows or hides one icon of a SearchFormBinding depending on whether the text is
 * empty after each edit. mode picks the icon: 0 drives endIcon and any other value drives
 * startIcon; only afterTextChanged acts.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import app.databinding.SearchFormBinding;

public final class EmptyTextVisibilityWatcher implements    TextWatcher {
    public final   app.databinding.SearchFormBinding binding;
    /**
     * Fixed in the constructor; for example mode 1 and mode -1 both land in the default branch and
     * toggle startIcon.
     */
    public   final int mode;


    public EmptyTextVisibilityWatcher(  SearchFormBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean isEmpty ;
        switch (this.mode) {
            case 0:
                // Null and zero-length text both count as empty; GONE removes the icon from layout
                // as well as hiding it, while any typed character makes it VISIBLE.
                isEmpty = editable == null || editable.length() == 0;
                if (isEmpty) {
                    this.binding.endIcon.setVisibility(View.GONE);
                } else {
                    this.binding.endIcon.setVisibility(View.VISIBLE);
                }

                break;

            default:
                // Same emptiness test as mode 0, applied to startIcon instead of endIcon.
                isEmpty = (editable == null || editable.length() == 0);
                if (isEmpty)
                    this.binding.startIcon.setVisibility(View.GONE);
                else    this.binding.startIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence teCh, int arg1, int arg2, int arg3) {
    }

    @Override
    public final void onTextChanged(CharSequence sqncTeCh, int arg1, int arg2, int arg3) {
    }
}
