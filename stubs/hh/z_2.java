// Stand-in for a shrunken library name: CoroutineExceptionHandler (kotlinx.coroutines).
package hh;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public interface z_2 extends CoroutineExceptionHandler {
    void handleException(og.h_2 context, Throwable exception);

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        handleException(og.h_2.of(context), exception);
    }
}
