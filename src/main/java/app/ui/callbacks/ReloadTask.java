package app.ui.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls c() once on the captured component cleaner. create() passes that
 * same reference to each new instance.
 */
public final class ReloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final y7.h_2 $task;

    public ReloadTask(y7.h_2 componentCleaner, Continuation continuation) {
        super(2, continuation);
        this.$task = componentCleaner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadTask(this.$task, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An exception from c() ends the coroutine, and Unit is not returned.
        this.$task.c();
        return Unit.INSTANCE;
    }
}
