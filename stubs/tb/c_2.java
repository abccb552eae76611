// Stand-in for a shrunken library name: GlobalLibraryVersionRegistrar (com.google.firebase.platforminfo); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package tb;

public final class c_2 {
    public static c_2 d;

    public c_2(int unused) {
    }
}
