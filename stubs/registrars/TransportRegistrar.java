// Stand-in for a shrunken library name: TransportRegistrar (firebase datatransport), its factories a, b, c; only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package registrars;

public final class TransportRegistrar {
    public static Object a(ya.c_2 container) {
        return null;
    }

    public static Object b(ya.c_2 container) {
        return null;
    }

    public static Object c(ya.c_2 container) {
        return null;
    }
}
