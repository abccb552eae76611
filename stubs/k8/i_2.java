// Stand-in for a shrunken library name: TransportContext.Builder (com.google.android.datatransport.runtime); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package k8;

public final class i_2 {
    public byte[] d;

    public static i_2 a() {
        return new i_2();
    }

    public void z(String backendName) {
    }

    public void A(Object priority) {
    }

    public Object l() {
        return this;
    }
}
