// Stand-in for a shrunken library name: media3 MediaItem.DrmConfiguration (the fields read).
package media;

import android.net.Uri;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DrmSettings {
    public UUID scheme;
    public Uri licenseUri;
    public Map<?, ?> licenseHeaders;
    public boolean multiSession;
    public boolean playClearContentWithoutKey;
    public boolean forceDefaultLicenseUri;
    public List<Integer> sessionTrackTypes;
    public byte[] keySetId;
}
