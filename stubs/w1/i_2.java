// Stand-in for a shrunken library name: ListenerSet.Event (androidx.media3.common.util); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package w1;

public interface i_2 {
    void a(Object listener);
}
