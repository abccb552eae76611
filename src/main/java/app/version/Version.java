package app.version;

/**
 * Switch for the upload part of the speed test; on unless turned off.
 */
public final class Version {
    private static final Version INSTANCE = new Version();
    private volatile boolean enabled = true;

    private Version() {
    }

    public static Version getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
