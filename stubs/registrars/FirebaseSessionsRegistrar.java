// Stand-in for a shrunken library name: FirebaseSessionsRegistrar (internal in firebase-sessions), its factories a to f; only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package registrars;

public final class FirebaseSessionsRegistrar {
    public static Object a(ya.c_2 container) {
        return null;
    }

    public static Object b(ya.c_2 container) {
        return null;
    }

    public static Object c(ya.c_2 container) {
        return null;
    }

    public static Object d(ya.c_2 container) {
        return null;
    }

    public static Object e(ya.c_2 container) {
        return null;
    }

    public static Object f(ya.c_2 container) {
        return null;
    }
}
