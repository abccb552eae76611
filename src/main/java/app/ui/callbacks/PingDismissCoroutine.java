/*
 * Coroutine body that dismisses PingFragment's dialog. create copies the fragment into a new
 * instance for each continuation, and invoke runs that instance's body at once and returns Unit.
 * It never suspends.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

public final class PingDismissCoroutine extends qg.g_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PingFragment fragment;

    public PingDismissCoroutine(PingFragment pingFragment, og.d_2 continuation) {
        super(2, continuation);
        this.fragment = pingFragment;
    }

    @Override
    public final og.d_2 create(Object obj, og.d_2 continuation) {
        return new PingDismissCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PingDismissCoroutine coroutine = (PingDismissCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (og.d_2) continuation);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Dismisses the dialog the fragment returns when this runs, not one captured at
        // construction.
        this.fragment.getDialog().dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
