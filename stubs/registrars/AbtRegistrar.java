// Stand-in for a shrunken library name: AbtRegistrar (firebase-abt, not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package registrars;

public final class AbtRegistrar {
    public static Object a(com.google.firebase.components.ComponentContainer container) {
        return null;
    }
}
