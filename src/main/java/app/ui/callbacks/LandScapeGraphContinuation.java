/*
 * Continuation for the suspending LandScapeGraphFragment.populateGraph: on resume it stores the
 * result, marks the state word and calls populateGraph again with itself, so that method can pick
 * up where it suspended.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.LandScapeGraphFragment;

public final class LandScapeGraphContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final LandScapeGraphFragment fragment;
    public LandScapeGraphFragment landscapeFragment;
    public Object result;
    /**
     * State word shared with populateGraph; resuming sets its top bit and leaves the lower bits as
     * populateGraph left them.
     */
    public int state;

    public LandScapeGraphContinuation(  LandScapeGraphFragment fragment,    og.d_2 continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags that the suspended call is being resumed
        this.state |= Integer.MIN_VALUE;
        return this.fragment.populateGraph(false, 0, 0, this);
    }
}
