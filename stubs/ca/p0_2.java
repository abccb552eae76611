// Stand-in for a shrunken library name: ImmutableCollection (com.google.common.collect); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package ca;

public class p0_2 {
    public static Object c;
}
