// Stand-in for a shrunken library name: LegendRenderer (GraphView; not served), the chart legend's visibility and placement.
package options;

import android.graphics.Point;

public class ConfigBuilder {
    public boolean enabled;
    public final Config config = new Config();

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public Point origin;
        public int mode;

        public Point getOrigin() {
            return origin;
        }

        public void setOrigin(Point origin) {
            this.origin = origin;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
