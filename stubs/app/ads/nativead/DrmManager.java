// Stand-in for a shrunken library name: media3 DefaultDrmSessionManager (settings, sessions, mode, offline key set).
package app.ads.nativead;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class DrmManager extends SessionManager {
    public final UUID uuid;
    public final Object mediaDrmProvider;
    public final LicenseCallback callback;
    public final HashMap<String, String> keyRequestParameters;
    public final boolean multiSession;
    public final int[] useDrmSessionsForClearContentTrackTypes;
    public final boolean playClearSamplesWithoutKeys;
    public final DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final long sessionKeepaliveMs;
    public final List<Object> sessions = new ArrayList<>();
    /**
     * This is a plain public field in this stub; media3 sets the mode through setMode, which
     * throws while any session exists.
     */
    public int mode;
    public byte[] offlineKeySetId;

    /**
     * Stores every setting without checks, while the media3 constructor rejects a null uuid and
     * the common PSSH UUID.
     */
    public DrmManager(UUID uuid, Object mediaDrmProvider, LicenseCallback callback, HashMap<String, String> keyRequestParameters,
            boolean multiSession, int[] useDrmSessionsForClearContentTrackTypes, boolean playClearSamplesWithoutKeys,
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy, long sessionKeepaliveMs) {
        this.uuid = uuid;
        this.mediaDrmProvider = mediaDrmProvider;
        this.callback = callback;
        this.keyRequestParameters = keyRequestParameters;
        this.multiSession = multiSession;
        this.useDrmSessionsForClearContentTrackTypes = useDrmSessionsForClearContentTrackTypes;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.sessionKeepaliveMs = sessionKeepaliveMs;
    }
}
