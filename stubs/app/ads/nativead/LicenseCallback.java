// Stand-in for a shrunken library name: media3 HttpMediaDrmCallback (license url, request properties).
package app.ads.nativead;

import java.util.HashMap;
import java.util.Map;

import androidx.media3.datasource.DefaultHttpDataSource;

public class LicenseCallback {
    public final String defaultLicenseUrl;
    public final boolean forceDefaultLicenseUrl;
    public final DefaultHttpDataSource.Factory dataSourceFactory;
    public final Map<String, String> requestProperties = new HashMap<>();

    /**
     * No argument checks here, whereas media3 throws when the default URL is forced while it is
     * empty.
     */
    public LicenseCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, DefaultHttpDataSource.Factory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }
}
