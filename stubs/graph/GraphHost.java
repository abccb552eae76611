// Stand-in for a shrunken library name: GraphView graph host (type only).
package graph;

public class GraphHost {
}
