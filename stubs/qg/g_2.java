// Stand-in for a shrunken library name: SuspendLambda (kotlin.coroutines.jvm.internal).
package qg;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class g_2 extends SuspendLambda implements og.d_2 {
    public g_2(int arity, og.d_2 completion) {
        super(arity, completion);
    }

    public abstract og.d_2 create(Object value, og.d_2 completion);

    /**
     * Unlike Kotlin's default create, which throws, this forwards to the d_2 overload.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) create(value, og.d_2.of(completion));
    }
}
