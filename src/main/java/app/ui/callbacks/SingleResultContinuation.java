/*
 * Resumes SingleResultFragment.populateGraphView: it stores the resume value, sets label's sign
 * bit to mark a resumption, and calls the function again with false, two zero floats and itself.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment;

/**
 * Keeps SingleResultFragment.populateGraphView's saved fragment and result between suspensions.
 */
public final class SingleResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SingleResultFragment L$0;
    public Object result;
    public int label;
    public final SingleResultFragment this$0;

    public SingleResultContinuation(SingleResultFragment singleResultFragment, og.d_2 continuation) {
        super(continuation);
        this.this$0 = singleResultFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.populateGraphView(false, 0.0f, 0.0f, this);
    }
}
