/*
 * A single-step coroutine bound to a PingFragment. It clears the fragment's ad-shown state and
 * shows a short toast with the server_already_exits message. create copies the lambda for a new
 * continuation. invoke starts that copy with Unit. invokeSuspend does all the work without ever
 * suspending.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

import kotlin.ResultKt;
import internet.speedmeter.lite.netspeed.internetmeter.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PingServerAlertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PingFragment this$0;

    public PingServerAlertCoroutine(PingFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per continuation keeps each run's coroutine state separate while sharing
        // the same fragment.
        return new PingServerAlertCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast, so a value that is not a CoroutineScope throws
        // ClassCastException. Only the continuation is kept by the new instance.
        return ((PingServerAlertCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any UI work.
        ResultKt.throwOnFailure(result);
        PingFragment fragment = this.this$0;
        fragment.setAdShown(false);
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while it is attached.
        Toast.makeText(fragment.requireContext(), this.this$0.getString(R.string.server_already_exits), Toast.LENGTH_SHORT).show();
        // Returning Unit rather than COROUTINE_SUSPENDED ends the coroutine on this first call.
        return Unit.INSTANCE;
    }
}
