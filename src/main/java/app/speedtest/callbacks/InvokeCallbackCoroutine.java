/*
 * Suspend lambda that runs a stored Function0 once, with no suspension point, and completes with
 * Unit. create copies the callback into a new instance bound to the given continuation, and invoke
 * builds that instance and runs its body directly.
 */
package app.speedtest.callbacks;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class InvokeCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public InvokeCallbackCoroutine(Function0 function0, Continuation continuation) {
        // Arity 2 matches the Function2 signature this lambda implements.
        super(2, continuation);
        this.callback = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeCallbackCoroutine(callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InvokeCallbackCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; the Unit passed by invoke never is.
        ResultKt.throwOnFailure(obj);
        // The callback runs synchronously on whatever thread resumes this coroutine.
        callback.invoke();
        return Unit.INSTANCE;
    }
}
