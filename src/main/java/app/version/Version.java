package app.version;

/** Feature switch for the upload phase of the speed test; on in this build. */
public final class Version {
    private static final Version INSTANCE = new Version();

    private Version() {
    }

    public static Version getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }
}
