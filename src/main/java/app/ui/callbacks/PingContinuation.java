/*
 * Saved state for PingFragment.pingAllHosts: L$0, I$0 and I$1 keep a fragment and two ints across
 * suspensions. invokeSuspend stores the resume value, flags label's sign bit and re-enters
 * pingAllHosts with itself.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

public final class PingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PingFragment L$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final PingFragment this$0;

    public PingContinuation(PingFragment pingFragment, og.d_2 continuation) {
        super(continuation);
        this.this$0 = pingFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pingAllHosts(this);
    }
}
