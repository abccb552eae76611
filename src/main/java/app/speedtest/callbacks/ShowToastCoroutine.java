/*
 * Suspend lambda that shows a short Toast of the stored message on the MainActivity and completes
 * with Unit, without suspending. create copies the activity and message into a new instance tied
 * to the continuation, and invoke runs that instance's body at once with Unit as its input.
 */
package app.speedtest.callbacks;

import android.widget.Toast;

import com.gardevex.speedtestnew.ui.MainActivity;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final String message;

    public ShowToastCoroutine(MainActivity activity, String message, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each continuation gets its own instance carrying the same activity and message.
        return new ShowToastCoroutine(activity, message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowToastCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; invoke always passes Unit, which is not
        // one.
        ResultKt.throwOnFailure(obj);
        // 0 is Toast.LENGTH_SHORT; the toast is shown on whatever thread resumes this coroutine.
        Toast.makeText(activity, message, 0).show();
        return Unit.INSTANCE;
    }
}
