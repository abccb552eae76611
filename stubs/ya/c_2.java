// Stand-in for a shrunken library name: ComponentContainer (com.google.firebase.components); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package ya;

import java.util.Set;

public interface c_2 {
    Set<Object> v(Class<?> type);
}
