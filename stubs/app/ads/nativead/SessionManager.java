// Stand-in for a shrunken library name: media3 DrmSessionManager (DRM_UNSUPPORTED).
package app.ads.nativead;

public class SessionManager {
    public static final SessionManager UNSUPPORTED = new SessionManager();
}
