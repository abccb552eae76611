/*
 * Coroutine body whose only work is one call to c() on the held cleaner. create copies the cleaner
 * into a fresh instance for each continuation, and invoke builds that copy, runs its body at once
 * and returns Unit. The body never suspends.
 */
package app.ui.callbacks;

public final class ComponentCleanupCoroutine extends qg.g_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final y7.h_2 cleaner;

    public ComponentCleanupCoroutine(y7.h_2 componentCleaner, og.d_2 continuation) {
        super(2, continuation);
        this.cleaner = componentCleaner;
    }

    @Override
    public final og.d_2 create(Object obj, og.d_2 continuation) {
        return new ComponentCleanupCoroutine(this.cleaner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ComponentCleanupCoroutine coroutine = (ComponentCleanupCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (og.d_2) continuation);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure result, so c() runs only after a
        // successful start.
        kotlin.ResultKt.throwOnFailure(obj);
        this.cleaner.c();
        return kotlin.Unit.INSTANCE;
    }
}
