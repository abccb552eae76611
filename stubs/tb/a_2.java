// Stand-in for a shrunken library name: LibraryVersion (com.google.firebase.platforminfo); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package tb;

public final class a_2 {
}
