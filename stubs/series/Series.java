// Stand-in for a shrunken library name: the graph library's series base (type only).
package series;

public class Series {
}
