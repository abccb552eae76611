// Stand-in for a shrunken library name: a component's store value; only passed on here.
package runtime;

public interface RuntimeStore {
}
