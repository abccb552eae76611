/*
 * Accepts a TLS peer only when its hostname equals the URL's host.
 */
package speedtest

import java.net.URL
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class UrlHostVerifier(val url: URL) : HostnameVerifier {
    override fun verify(s: String?, sslSession: SSLSession?): Boolean {
        return url.host == s
    }
}
