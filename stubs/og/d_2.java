// Stand-in for a shrunken library name: Continuation (kotlin.coroutines).
package og;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface d_2 extends Continuation<Object> {
    /**
     * Kotlin's Continuation has no such factory; null and d_2 pass through, others get a fresh
     * forwarding wrapper.
     */
    @SuppressWarnings("unchecked")
    static d_2 of(final Continuation<?> continuation) {
        if (continuation == null || continuation instanceof d_2) {
            return (d_2) continuation;
        }
        final Continuation<Object> delegate = (Continuation<Object>) continuation;
        return new d_2() {
            @Override
            public CoroutineContext getContext() {
                return delegate.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                delegate.resumeWith(result);
            }
        };
    }
}
