// Stand-in for a shrunken library name: GraphView legend renderer (type only).
package legend;

public class GraphLegend {
}
