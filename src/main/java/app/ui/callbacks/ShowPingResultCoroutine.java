/*
 * Coroutine block that puts PingFragment back to idle and shows a short toast asking the user to
 * try again. create binds the same fragment to a new completion, and invoke runs it once with
 * Unit.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class ShowPingResultCoroutine extends qg.g_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PingFragment this$0;

    public ShowPingResultCoroutine(PingFragment fragment, og.d_2 completion) {
        super(2, completion);
        this.this$0 = fragment;
    }

    @Override
    public final og.d_2 create(Object value, og.d_2 completion) {
        return new ShowPingResultCoroutine(this.this$0, completion);
    }

    @Override
    public final java.lang.Object invoke(Object scope, Object completion) {
        return ((ShowPingResultCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (og.d_2)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PingFragment fragment = this.this$0;
        fragment.setIdle(true);
        // Duration 0 is Toast.LENGTH_SHORT; requireContext throws IllegalStateException if the
        // fragment has been detached.
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_plz_try_again), 0).show();
        return kotlin.Unit.INSTANCE;
    }
}
