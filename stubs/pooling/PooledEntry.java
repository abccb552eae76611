// Stand-in for a shrunken library name: a pooled key entry (key, payload).
package pooling;

public class PooledEntry {
    public Object key;
    public Object payload;
}
