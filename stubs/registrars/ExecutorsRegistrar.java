// Stand-in for a shrunken library name: ExecutorsRegistrar (firebase-common), its lazy executors a, b, c; only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package registrars;

import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    public static final Supplier<Object> a = () -> null;
    public static final Supplier<Object> b = () -> null;
    public static final Supplier<Object> c = () -> null;
}
