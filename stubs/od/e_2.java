// Stand-in for a shrunken library name: a line series of the graph library (not served): its
// points joined by a line of colour d and thickness j.a, with its title over its highest point.
package od;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nd.f_2;
import series.DataPoint;
import series.Series;

public class e_2 extends Series {
    private final DataPoint[] points;
    private String title;
    public int d = 0xFF0077CC;
    public final Style j = new Style();
    /** The graphs that show this series. */
    public final List<WeakReference<f_2>> h = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public e_2(DataPoint[] points) {
        this.points = points;
    }

    public DataPoint[] getPoints() { return points; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public void draw(Canvas canvas, f_2 graph) {
        if (j.a <= 0 || points.length == 0) return;
        paint.setColor(d);
        paint.setStrokeWidth(j.a);
        DataPoint top = points[0];
        for (int i = 1; i < points.length; i++) {
            DataPoint from = points[i - 1];
            DataPoint to = points[i];
            canvas.drawLine(graph.screenX(from.x), graph.screenY(from.y), graph.screenX(to.x), graph.screenY(to.y), paint);
            if (to.y > top.y) top = to;
        }
        if (title != null) {
            paint.setTextSize(graph.getGridLabelRenderer().a.a);
            canvas.drawText(title, graph.screenX(top.x), graph.screenY(top.y) - 4f, paint);
        }
    }

    /** a is the line thickness. */
    public static final class Style {
        public int a = 4;
    }
}
