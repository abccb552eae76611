/*
 * Saves the suspended state of WifiUsersCollector.emit: L$0 to L$2 keep a collector, a fragment
 * and a string across suspensions, result holds the resumed value and label the resume point.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WifiUsersContinuation extends ContinuationImpl {
    public WifiUsersCollector L$0;
    public WhoIsUsingMyWifiFragment L$1;
    public String L$2;
    public Object result;
    public int label;
    public final WifiUsersCollector repository;

    public WifiUsersContinuation(WifiUsersCollector wifiUsersCollector, Continuation continuation) {
        super(continuation);
        this.repository = wifiUsersCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as emit's own resumption; emit is re-entered with false as its
        // first argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(false, this);
    }
}
