/*
 * Coroutine body that shows the server_already_exits string from the captured ping fragment as a
 * short toast, then returns Unit without ever suspending.
 */
package app.ui.callbacks;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

import internet.speedmeter.lite.netspeed.internetmeter.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServerExistsToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fragment supplying both the context and the string; it must still be attached when the body
     * runs.
     */
    public final PingFragment $fragment;

    public ServerExistsToastTask(PingFragment pingFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = pingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per launch keeps the same fragment but binds the new continuation.
        return new ServerExistsToastTask(this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServerExistsToastTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Fragment fragment = this.$fragment;
        // 0 is Toast.LENGTH_SHORT; requireContext throws IllegalStateException for a detached
        // fragment, and that exception ends the coroutine before any toast appears.
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.server_already_exits), 0).show();
        return Unit.INSTANCE;
    }
}
