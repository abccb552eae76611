/*
 * Coroutine body that confirms a successful update with a short toast from the captured ping
 * fragment and then dismisses that fragment's dialog, returning Unit without suspending.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

import internet.speedmeter.lite.netspeed.internetmeter.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateSuccessDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PingFragment $fragment;

    public UpdateSuccessDialogTask(PingFragment pingFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = pingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateSuccessDialogTask(this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a fresh instance for the given continuation and runs its body with Unit,
        // so the body's throwOnFailure passes.
        return ((UpdateSuccessDialogTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PingFragment pingFragment = this.$fragment;
        // The toast is shown before the dismissal; requireContext throws IllegalStateException if
        // the fragment is detached, and in that case the dialog is not dismissed either.
        Toast.makeText(pingFragment.requireContext(), pingFragment.getString(R.string.successfully_updated), 0).show();
        pingFragment.getDialog().dismiss();
        return Unit.INSTANCE;
    }
}
