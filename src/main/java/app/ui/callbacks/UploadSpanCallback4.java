/*
 * Listener that fills the UploadTestFragment binding's estimatedTimeText with four spannable
 * pieces joined in constructor order. The same text is written at update start and at update end,
 * so the label looks the same after either call. onReset does nothing.
 */
package app.ui.callbacks;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import app.ads.ActionListener;
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment;

public final class UploadSpanCallback4 implements ActionListener {
    public final SpannableString $first;
    public final Spannable $fourth;
    public final Spannable $second;
    public final SpannableString $third;
    public final UploadTestFragment this$0;

    public UploadSpanCallback4(UploadTestFragment uploadTestFragment, SpannableString spannableString, SpannableString spannableString2, SpannableString spannableString3, SpannableString spannableString4) {
        this.this$0 = uploadTestFragment;
        this.$first = spannableString;
        this.$second = spannableString2;
        this.$third = spannableString3;
        this.$fourth = spannableString4;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onUpdateEnd() {
        // TextUtils.concat keeps each piece's spans. Example: a bold second piece stays bold
        // between the plain first and third pieces.
        this.this$0.getBinding().estimatedTimeText.setText(TextUtils.concat(this.$first, this.$second, this.$third, this.$fourth));
    }

    @Override
    public final void onUpdateStart() {
        this.this$0.getBinding().estimatedTimeText.setText(TextUtils.concat(this.$first, this.$second, this.$third, this.$fourth));
    }
}
