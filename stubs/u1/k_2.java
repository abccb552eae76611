// Stand-in for a shrunken library name: Bundleable (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public interface k_2 {
}
