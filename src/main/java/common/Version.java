// This app's class that the channel graph builder keeps, built with a capacity, and never reads.
package common;

public final class Version {
    public final int capacity;

    public Version(int capacity) {
        this.capacity = capacity;
    }
}
