/*
 * Listener that puts the concatenation of two spannable strings into the UploadTestFragment
 * binding's estimatedTimeText at both update start and update end. onReset leaves whatever text is
 * already there.
 */
package app.ui.callbacks;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import app.ads.ActionListener;
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment;

public final class UploadSpanCallback2 implements ActionListener {
    public final SpannableString $first;
    public final Spannable $second;
    public final UploadTestFragment this$0;

    public UploadSpanCallback2(UploadTestFragment uploadTestFragment, SpannableString spannableString, SpannableString spannableString2) {
        this.this$0 = uploadTestFragment;
        this.$first = spannableString;
        this.$second = spannableString2;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onUpdateEnd() {
        // TextUtils.concat keeps the spans of each part, so the styling of first and second
        // survives in the joined text, in that order.
        this.this$0.getBinding().estimatedTimeText.setText(TextUtils.concat(this.$first, this.$second));
    }

    @Override
    public final void onUpdateStart() {
        this.this$0.getBinding().estimatedTimeText.setText(TextUtils.concat(this.$first, this.$second));
    }
}
