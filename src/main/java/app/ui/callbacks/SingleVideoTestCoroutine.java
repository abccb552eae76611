/*
 * Coroutine body that calls navigateBack on the held SingleVideoTestFragment. create copies the
 * fragment into a fresh instance for each continuation, and invoke runs that instance at once and
 * returns Unit whatever the body gives back. The body never suspends.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.SingleVideoTestFragment;

public final class SingleVideoTestCoroutine extends qg.g_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SingleVideoTestFragment fragment;

    public SingleVideoTestCoroutine(SingleVideoTestFragment singleVideoTestFragment, og.d_2 continuation) {
        super(2, continuation);
        this.fragment = singleVideoTestFragment;
    }

    @Override
    public final og.d_2 create(Object obj, og.d_2 continuation) {
        return new SingleVideoTestCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SingleVideoTestCoroutine coroutine = (SingleVideoTestCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (og.d_2) continuation);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result, so navigation happens only on a successful start.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isDeleted = SingleVideoTestFragment.isDeleted;
        // The fragment is fixed at construction, so every run of this coroutine navigates back
        // from that same fragment.
        this.fragment.navigateBack();
        return kotlin.Unit.INSTANCE;
    }
}
