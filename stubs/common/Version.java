// Stand-in for a class this version does not hold: the channel graph builder keeps one, built
// with a capacity, and never reads it.
package common;

public final class Version {
    public final int capacity;

    public Version(int capacity) {
        this.capacity = capacity;
    }
}
