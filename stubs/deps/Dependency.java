// Stand-in for a shrunken library name: a dependency handed to a generated component; only passed on here.
package deps;

public interface Dependency {
}
