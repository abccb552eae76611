/*
 * Keeps the state of a suspended WhoIsUsingWifiCollector.emit call so that the call can carry on
 * later. It holds the resume value, a label for the point to continue from, and the collector that
 * owns the call.
 */
package app.ui.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineResumeState extends ContinuationImpl {
    public WhoIsUsingWifiCollector L$0;
    public Object result;
    public int label;
    /**
     * The collector whose emit is entered again when this state resumes.
     */
    public final WhoIsUsingWifiCollector this$0;

    public CoroutineResumeState(WhoIsUsingWifiCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    // Stores the result, flags the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the low bits of label stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(false, this);
    }
}
