/*
 * Checks host names for upload connections: a host passes only if it equals the owning worker's
 * URL host, ignoring case, and the platform's default verifier also accepts it.
 */
package speedtest;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostMatchVerifier
    implements HostnameVerifier
{
    public final int type;

    /**
     * Must be an UploadWorker, because verify casts it to read the worker's URL.
     */
    public final Thread owner;

    public HostMatchVerifier(Thread owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The checks short-circuit in order, so a host mismatch or a null session returns false
        // before the default verifier runs.
        return (((UploadWorker) this.owner).url.getHost().equalsIgnoreCase(hostname))
                && session != null
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
