package app.ui.callbacks;

/**
 * All instances behave the same: the constructor passes only CoroutineExceptionHandler.Key to its parent.
 */
public final class CoroutineErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public CoroutineErrorHandler(int i) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
    }

    // Exceptions reaching this handler are ignored
    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
    }
}
