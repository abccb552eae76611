// Stand-in for a shrunken library name not identified from its callers (the component cleaner that uncalled coroutine bodies run once): only c().
package y7;

public interface h_2 {
    void c();
}
