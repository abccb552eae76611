/*
 * X509 trust manager that logs each call and hands client and server chain checks to the
 * platform's default X509 trust manager. That default manager is looked up again from a
 * TrustManagerFactory on every check. Any lookup failure surfaces as a CertificateException, so a
 * chain is accepted only when the default manager accepts it. getAcceptedIssuers reports no
 * issuers.
 */
package speedtest;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificatesManager
    implements X509TrustManager
{
    @Override
    public final void checkClientTrusted(X509Certificate[] aX509Certificate, String s) throws CertificateException {
        Log.i("download_test", "checkClientTrusted");
        // Throws CertificateException when the platform rejects the client chain or no default
        // manager can be found.
        platformTrustManager().checkClientTrusted(aX509Certificate, s);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] aX509Certificate, String s) throws CertificateException {
        Log.i("download_test", "checkServerTrusted");
        // Returning normally accepts the server chain; a throw from the default manager or from
        // the lookup aborts the handshake.
        platformTrustManager().checkServerTrusted(aX509Certificate, s);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        Log.i("download_test", "getAcceptedIssuers");
        // An empty array rather than null, so callers that loop over the issuers get nothing.
        return new X509Certificate[0];
    }

    // Chains are validated against the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust anchors.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; managers of any other kind are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapped so that callers see CertificateException, the only checked exception the
            // check methods declare.
            throw new CertificateException(e);
        }
        // Reached when the factory offers no X509TrustManager.
        throw new CertificateException("No X509TrustManager available");
    }
}
