// This app's shared static fields under the shrunken name its callers use (c: the who-is-using scroll offset; f and
// d: the app-open ad's showing flag and its time), with library members merged into the same name: x =
// findNavController, B = viewModelScope, R = toIntArray. A kotlin.* class is loaded outside Robolectric's sandbox,
// so this one names no Android or AndroidX type: x and B hand on to handon.AndroidXHandOn (stubs/), which is loaded
// through the caller's own class loader.
package kotlin.jvm.internal;

public final class k_2 {
    public static int c;
    public static long d;
    public static boolean f;

    private k_2() {
    }

    public static Nav x(Object fragment) {
        return (Nav) handOn("findNavController", fragment);
    }

    @SuppressWarnings("unchecked")
    public static <T> T B(Object viewModel) {
        return (T) handOn("viewModelScope", viewModel);
    }

    private static Object handOn(String member, Object argument) {
        try {
            return Class.forName("handon.AndroidXHandOn", true, argument.getClass().getClassLoader())
                    .getMethod(member, Object.class).invoke(null, argument);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The hand-on's members throw no checked exception: what navigation throws reaches the caller as it is.
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw (Error) e.getCause();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** NavController: n = navigateUp, l = navigate(id, args), h = currentDestination. */
    public interface Nav {
        boolean n();

        void l(int id, Object args);

        Dest h();
    }

    /** NavDestination: j is its id. */
    public static final class Dest {
        public final int j;

        public Dest(int j) {
            this.j = j;
        }
    }

    public static int[] R(java.util.Collection<Integer> collection) {
        return kotlin.collections.CollectionsKt.toIntArray(collection);
    }
}
