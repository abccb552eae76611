// Stand-in for a shrunken library name: error listener a(Exception); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package q4;

public interface r_2 {
    void a(Exception e);
}
