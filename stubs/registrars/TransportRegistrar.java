// Stand-in for a shrunken library name: TransportRegistrar (firebase datatransport), its factories a, b, c; only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package registrars;

public final class TransportRegistrar {
    public static Object a(com.google.firebase.components.ComponentContainer container) {
        return null;
    }

    public static Object b(com.google.firebase.components.ComponentContainer container) {
        return null;
    }

    public static Object c(com.google.firebase.components.ComponentContainer container) {
        return null;
    }
}
