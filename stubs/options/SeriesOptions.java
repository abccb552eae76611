// Stand-in for a shrunken library name: GraphView series styling options.
package options;

public class SeriesOptions {
}
