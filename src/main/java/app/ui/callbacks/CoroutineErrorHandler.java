package app.ui.callbacks;

/**
 * All instances behave the same: the constructor passes only hh.y_2.b to its parent.
 */
public final class CoroutineErrorHandler extends og.a_2 implements hh.z_2 {
    public CoroutineErrorHandler(int i) {
        super(hh.y_2.b);
    }

    // Exceptions reaching this handler are ignored
    @Override
    public final void handleException(og.h_2 coroutineContext, Throwable th) {
    }
}
