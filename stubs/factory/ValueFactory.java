// Stand-in for a shrunken library name: a factory that builds a component.
package factory;

public interface ValueFactory {
    Object buildConfig();
}
