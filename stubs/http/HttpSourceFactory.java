// Stand-in for a shrunken library name: media3 DefaultHttpDataSource.Factory (user agent only).
package http;

public class HttpSourceFactory {
    public String userAgent;
}
