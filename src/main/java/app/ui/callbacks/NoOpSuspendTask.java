/*
 * Coroutine body with no effect beyond finishing: it rethrows a failed starting result and
 * otherwise returns Unit at once without suspending.
 */
package app.ui.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NoOpSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoOpSuspendTask(Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation passed to invoke.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NoOpSuspendTask(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NoOpSuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a Result failure value throws here; invoke always passes Unit, so launches through
        // invoke finish normally.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
