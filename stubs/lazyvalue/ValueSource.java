// Stand-in for a shrunken library name: a source that says whether it is ready.
package lazyvalue;

public interface ValueSource {
    boolean isReady();
}
