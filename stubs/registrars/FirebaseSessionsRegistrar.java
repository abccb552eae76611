// Stand-in for a shrunken library name: FirebaseSessionsRegistrar (internal in firebase-sessions), its factories a to f; only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package registrars;

public final class FirebaseSessionsRegistrar {
    public static Object a(com.google.firebase.components.ComponentContainer container) {
        return null;
    }

    public static Object b(com.google.firebase.components.ComponentContainer container) {
        return null;
    }

    public static Object c(com.google.firebase.components.ComponentContainer container) {
        return null;
    }

    public static Object d(com.google.firebase.components.ComponentContainer container) {
        return null;
    }

    public static Object e(com.google.firebase.components.ComponentContainer container) {
        return null;
    }

    public static Object f(com.google.firebase.components.ComponentContainer container) {
        return null;
    }
}
