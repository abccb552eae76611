// Stand-in for a shrunken library name: SynchronizationException (com.google.android.datatransport.runtime); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package r8;

public final class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
