// Stand-in for a shrunken library name: a component's configuration value; only passed on here.
package runtime;

public interface RuntimeConfig {
}
