// Stand-in for a shrunken library name: Consumer-style callback invoke(Object); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package p;

public interface a_2 {
    void invoke(Object value);
}
