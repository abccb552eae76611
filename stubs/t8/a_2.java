// Stand-in for a shrunken library name: PriorityMapping (com.google.android.datatransport.runtime); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package t8;

public final class a_2 {
    public static Object b(int value) {
        return value;
    }
}
