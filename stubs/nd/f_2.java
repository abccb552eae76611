// Stand-in for a shrunken library name: GraphView (the graph library is not served): a view that
// holds its series in b and draws each one as a line over its viewport, with the grid, the
// horizontal labels of its label formatter and the two axis titles.
package nd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import od.e_2;

public class f_2 extends View {
    /** The series, drawn in this order. */
    public final List<e_2> b = new ArrayList<>();
    private final Renderer gridLabelRenderer = new Renderer(this);
    private final Viewport viewport = new Viewport();
    private float titleTextSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public f_2(Context context) {
        super(context);
    }

    public Renderer getGridLabelRenderer() { return gridLabelRenderer; }

    public Viewport getViewport() { return viewport; }

    public void setTitleTextSize(float size) { titleTextSize = size; }

    /** Called after the series change: draws again. */
    public void b(boolean keepViewport) {
        invalidate();
    }

    /** The view position of a graph value. */
    public float screenX(double x) {
        RectD e = viewport.e;
        return (float) ((x - e.a) / (e.b - e.a) * getWidth());
    }

    public float screenY(double y) {
        RectD e = viewport.e;
        return (float) ((e.c - y) / (e.c - e.d) * getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Renderer r = gridLabelRenderer;
        RectD e = viewport.e;
        paint.setStrokeWidth(1f);
        paint.setColor(r.a.g);
        for (int i = 0; i < r.s; i++) {
            float y = screenY(e.c - (e.c - e.d) * i / Math.max(1, r.s - 1));
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        paint.setTextSize(r.a.a);
        paint.setColor(r.a.d);
        for (int i = 0; r.p != null && i < r.t; i++) {
            double x = e.a + (e.b - e.a) * i / Math.max(1, r.t - 1);
            canvas.drawText(r.p.a(x, true), screenX(x), getHeight() - 2f, paint);
        }
        paint.setTextSize(r.a.l);
        paint.setColor(r.a.k);
        if (r.q != null) canvas.drawText(r.q, getWidth() / 2f, getHeight() - r.a.a - 4f, paint);
        paint.setTextSize(r.a.j);
        paint.setColor(r.a.m);
        if (r.r != null) canvas.drawText(r.r, 4f, r.a.j, paint);
        for (e_2 series : b) {
            series.draw(canvas, this);
        }
    }

    /** Formats an axis value as its label. */
    public interface LabelFormatter {
        String a(double value, boolean isValueX);
    }

    /** The grid and label settings: s and t are the vertical and horizontal label counts. */
    public static final class Renderer {
        public final f_2 b;
        public final Style a = new Style();
        public boolean v = true;
        public boolean u = true;
        public int s = 5;
        public int t = 5;
        public LabelFormatter p;
        public String q;
        public String r;

        Renderer(f_2 graph) {
            this.b = graph;
        }

        /** Applies the style again. */
        public void c() {
            b.invalidate();
        }
    }

    /** Text sizes (a labels, l horizontal title, j vertical title) and colours (g grid). */
    public static final class Style {
        public float a = 24f;
        public float l = 30f;
        public float j = 30f;
        public int g;
        public int d;
        public int k;
        public int f;
        public int m;
        public boolean h;
        public boolean n;
        public boolean o;
    }

    /** The shown range e and the scroll and scale switches. */
    public static final class Viewport {
        public final RectD e = new RectD();
        public boolean g;
        public boolean o;
        public boolean p;
        public int q;
        public int r;
    }

    /** a..b along X, d..c along Y. */
    public static final class RectD {
        public double a;
        public double b = 1;
        public double c = 1;
        public double d;
    }
}
