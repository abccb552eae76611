// Stand-in for a shrunken library name: Extractor (androidx.media3.extractor); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package r2;

public interface l_2 {
}
