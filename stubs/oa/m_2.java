// Stand-in for a shrunken library name: DefaultHeartBeatController executor holder (com.google.firebase); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package oa;

public final class m_2 {
    public static final m_2 INSTANCE = new m_2();
}
