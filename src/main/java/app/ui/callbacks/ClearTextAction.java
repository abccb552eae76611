/*
 * Kotlin no-argument function that empties the given EditText in place and returns Unit; variant 0
 * and every other value both clear the text.
 */
package app.ui.callbacks;

import android.widget.EditText;

import com.gardevex.speedtestnew.model.WhoisDevice;
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment;
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment;

public final class ClearTextAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final EditText text;

    public ClearTextAction(EditText editText, int i) {
        this.variant = i;
        this.text = editText;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        int i = this.variant;
        EditText editText = this.text;
        switch (i) {
            case 0:
                WhoisDevice whoisDevice = DeviceDetailFragment.selectedDevice;
                // Clearing the existing Editable keeps the same text object, so any text watcher
                // on this field is told that the length dropped to 0.
                editText.getText().clear();
                return unitValue;
            default:
                int i2 = WhoIsUsingMyWifiFragment.DEFAULT_STATE;
                editText.getText().clear();
                return unitValue;
        }
    }
}
