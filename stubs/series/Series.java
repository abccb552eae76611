// Stand-in for a shrunken library name: GraphView series (type only).
package series;

public class Series {
}
