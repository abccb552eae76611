// Stand-in for a shrunken library name: DefaultUserAgentPublisher (com.google.firebase.platforminfo); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package tb;

import java.util.Set;

public final class b_2 {
    public b_2(Set<a_2> libraryVersions, c_2 registrar) {
    }
}
