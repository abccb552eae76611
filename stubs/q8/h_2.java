// Stand-in for a shrunken library name: SQLiteEventStore.Function (com.google.android.datatransport.runtime); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package q8;

public interface h_2 {
    Object apply(Object input);
}
