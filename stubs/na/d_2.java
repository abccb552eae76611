// Stand-in for a shrunken library name: ComponentFactory (com.google.firebase.components); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package na;

public interface d_2 {
    Object e(ya.c_2 container);
}
