/*
 * Listener that writes six spannable pieces, joined in constructor order first through sixth, into
 * the UploadTestFragment binding's estimatedTimeText. Both update start and update end set the
 * same text, and onReset leaves the label untouched. Every piece is fixed at construction, so
 * changing the shown text means building a new listener.
 */
package app.ui.callbacks;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import app.ads.ActionListener;
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment;

public final class UploadSpanCallback6 implements ActionListener {
    public final SpannableString $first;
    public final Spannable $fourth;
    public final SpannableString $fifth;
    public final Spannable $sixth;
    public final Spannable $second;
    public final SpannableString $third;
    public final UploadTestFragment this$0;

    public UploadSpanCallback6(UploadTestFragment uploadTestFragment, SpannableString spannableString, SpannableString spannableString2, SpannableString spannableString3, SpannableString spannableString4, SpannableString spannableString5, SpannableString spannableString6) {
        this.this$0 = uploadTestFragment;
        this.$first = spannableString;
        this.$second = spannableString2;
        this.$third = spannableString3;
        this.$fourth = spannableString4;
        this.$fifth = spannableString5;
        this.$sixth = spannableString6;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onUpdateEnd() {
        // TextUtils.concat joins the six pieces and keeps each one's spans. If any piece is null,
        // the text "null" appears in its place.
        this.this$0.getBinding().estimatedTimeText.setText(TextUtils.concat(this.$first, this.$second, this.$third, this.$fourth, this.$fifth, this.$sixth));
    }

    @Override
    public final void onUpdateStart() {
        this.this$0.getBinding().estimatedTimeText.setText(TextUtils.concat(this.$first, this.$second, this.$third, this.$fourth, this.$fifth, this.$sixth));
    }
}
