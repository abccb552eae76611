/*
 * Kotlin coroutine body, written as a Java class, that captures a cacheManager and, when run,
 * calls its c() once and finishes with Unit. create() copies the captured cacheManager into a
 * fresh instance, and invoke() builds that instance and runs its invokeSuspend directly, without
 * suspending.
 */
package app.ui.callbacks;

public final class CacheClearCoroutine   extends qg.g_2
       implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final y7.h_2 cacheManager;

    public CacheClearCoroutine( y7.h_2 cacheManager,    og.d_2 continuation) {
        super(2, continuation);

        this.cacheManager = cacheManager;
    }

    @Override
    public final og.d_2 create(Object value, og.d_2 continuation) {

        return new CacheClearCoroutine(this.cacheManager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and handed to create, which ignores it, so the body runs
        // on the new instance and never on this one.
        CacheClearCoroutine coroutine = (CacheClearCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (og.d_2) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons getcoroutine =
                kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failed Result, so c() is never called after a
        // failed resume.
        kotlin.ResultKt.throwOnFailure(obj);

        y7.h_2 cacheManager = this . cacheManager;
        cacheManager. c() ;

        return kotlin.Unit.INSTANCE;
    }
}
