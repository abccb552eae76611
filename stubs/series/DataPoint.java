// Stand-in for a graph library class (not served): one point of a series.
package series;

public class DataPoint {
    public final double x;
    public final double y;

    public DataPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
