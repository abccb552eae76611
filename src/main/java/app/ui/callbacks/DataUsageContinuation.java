/*
 * Saved state for DataUsageFragment.addChartEntries: on resume it stores the result, sets label's
 * sign bit so the suspend function treats this as a resumption, and calls addChartEntries again
 * with itself and two zero floats.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment;

public final class DataUsageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DataUsageFragment L$0;
    public Object result;
    public int label;
    public final DataUsageFragment this$0;

    public DataUsageContinuation(DataUsageFragment dataUsageFragment, og.d_2 continuation) {
        super(continuation);
        this.this$0 = dataUsageFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        boolean isSimpleMode = DataUsageFragment.Companion.isSimpleMode();
        return this.this$0.addChartEntries(0.0f, 0.0f, this);
    }
}
