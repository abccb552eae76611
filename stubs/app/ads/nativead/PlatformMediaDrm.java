// Stand-in for a shrunken library name: media3 FrameworkMediaDrm (DEFAULT_PROVIDER).
package app.ads.nativead;

public final class PlatformMediaDrm {
    public static final Object DEFAULT_PROVIDER = androidx.media3.exoplayer.drm.FrameworkMediaDrm.DEFAULT_PROVIDER;

    private PlatformMediaDrm() {
    }
}
