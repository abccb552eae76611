/*
 * Coroutine body that asks the captured single-result fragment to refresh the result it shows,
 * then returns Unit without suspending.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Declared with the raw Function2 type, so invoke takes and returns plain Object; callers must
 * pass a CoroutineScope and a Continuation, or the casts in invoke fail.
 */
public final class SingleResultRefreshTask extends SuspendLambda implements Function2 {
    public final SingleResultFragment $fragment;

    public SingleResultRefreshTask(SingleResultFragment singleResultFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = singleResultFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SingleResultRefreshTask(this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SingleResultRefreshTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed starting result is rethrown before refreshResult runs; invoke always passes
        // Unit, so that path proceeds.
        ResultKt.throwOnFailure(obj);
        boolean isFromHistory = SingleResultFragment.isFromHistory;
        this.$fragment.refreshResult();
        return Unit.INSTANCE;
    }
}
