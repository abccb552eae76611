/*
 * Single-argument callback that writes a value into the captured TextView, choosing by lambdaId
 * how to turn the argument into text, and returns Unit.
 */
package app.ui.callbacks;

import android.widget.TextView;

import com.gardevex.speedtestnew.ui.fragments.SpeedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import speedtest.model.TestResult;

public final class TextViewUpdater implements Function1 {
    /**
     * Picks the argument type invoke expects: 0 for a String, anything else for a TestResult.
     */
    public final int lambdaId;
    public final TextView textView;

    public TextViewUpdater(TextView textView, int lambdaId) {
        this.lambdaId = lambdaId;
        this.textView = textView;
    }

    // Id 0 shows a plain string; any other id shows the result's provider IP.
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int id = this.lambdaId;
        TextView textView = this.textView;
        switch (id) {
            case 0:
                String it = (String) obj;
                int initialState = SpeedFragment.INITIAL_STATE;
                textView.setText(it);
                return unit;
            default:
                // A non-TestResult argument here throws ClassCastException, and a null one throws
                // NullPointerException on getProviderIp.
                TestResult testResult = (TestResult) obj;
                int initialState2 = SpeedFragment.INITIAL_STATE;
                textView.setText(testResult.getProviderIp());
                return unit;
        }
    }
}
