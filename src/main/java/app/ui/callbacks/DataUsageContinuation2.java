/*
 * Saves the suspended state of the fragment's loadUsageStats call: L$0 and L$1 keep values across
 * a suspension, result holds the resumed value and label holds the resume point.
 */
package app.ui.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataUsageContinuation2 extends ContinuationImpl {
    public Object L$0;
    public FragmentActivity L$1;
    public Object result;
    public int label;
    public final DataUsageFragment fragment;

    public DataUsageContinuation2(DataUsageFragment dataUsageFragment, Continuation continuation) {
        super(continuation);
        this.fragment = dataUsageFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so loadUsageStats reuses this frame instead of starting
        // a new one.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.loadUsageStats(this);
    }
}
