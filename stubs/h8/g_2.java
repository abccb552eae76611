// Stand-in for a shrunken library name: marker interface; only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package h8;

public interface g_2 {
}
