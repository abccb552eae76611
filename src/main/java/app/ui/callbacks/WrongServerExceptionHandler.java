/*
 * A coroutine exception handler bound to a PingFragment. Any uncaught exception in a coroutine
 * that has it in its context shows a short toast with the wrong_server message. It registers under
 * CoroutineExceptionHandler.Key so a coroutine context can find it.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

import internet.speedmeter.lite.netspeed.internetmeter.R;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class WrongServerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Picks a switch branch; 1 and every other value lead to the same result.
     */
    public final int mode;
    public final PingFragment fragment;

    public WrongServerExceptionHandler(PingFragment fragment, int mode) {
        // The context stores this element under the standard handler key, replacing any other
        // handler held there.
        super(CoroutineExceptionHandler.Key);
        this.mode = mode;
        switch (mode) {
            default:
                this.fragment = fragment;
                break;
            case 1:
                this.fragment = fragment;
                break;
        }
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable t) {

        switch(this.mode) {
            default:
                // The throwable is not inspected, so every failure shows the same message.
                // requireContext throws if the fragment is no longer attached.
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.wrong_server), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.wrong_server), Toast.LENGTH_SHORT).show();
                break;
        }

    }

}
