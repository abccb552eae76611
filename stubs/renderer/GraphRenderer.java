// Stand-in for a shrunken library name: GraphView grid label renderer (type only).
package renderer;

public class GraphRenderer {
}
