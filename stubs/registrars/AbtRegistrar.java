// Stand-in for a shrunken library name: AbtRegistrar (firebase-abt, not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package registrars;

public final class AbtRegistrar {
    public static Object a(ya.c_2 container) {
        return null;
    }
}
