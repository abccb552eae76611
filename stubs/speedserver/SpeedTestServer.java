// Stand-in for the outside speed-test servers: a small HTTPS server on loopback serving the client line (the caller's own address), the server list, the download files and the upload endpoint; it counts the bytes it moves.
package speedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SpeedTestServer {
    private static final char[] PASSWORD = "speedtest".toCharArray();
    private static HttpsServer server;
    /** Bytes of download files written to callers and of upload bodies read from them. */
    public static final AtomicLong downloaded = new AtomicLong();
    public static final AtomicLong uploaded = new AtomicLong();

    private SpeedTestServer() {
    }

    /** Starts the server on 127.0.0.1 (once), trusts its certificate and points the app at it; returns the base URL. */
    public static synchronized String start() throws Exception {
        if (server == null) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "speedserver-" + System.nanoTime());
            dir.mkdirs();
            File store = new File(dir, "server.p12");
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keyStore.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(context) {
                @Override
                public void configure(com.sun.net.httpserver.HttpsParameters params) {
                    javax.net.ssl.SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
                    ssl.setProtocols(new String[]{"TLSv1.2"});
                    params.setSSLParameters(ssl);
                }
            });
            s.setExecutor(Executors.newCachedThreadPool());
            // The client line echoes the caller's address but fixed coordinates and ISP name,
            // where the real config gives geo-located values.
            s.createContext("/speedtest-config.php", exchange -> send(exchange,
                    "<settings><client ip=\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\" lat=\"0.0\" lon=\"0.0\" isp=\"Loopback ISP\"/></settings>"));
            // This list holds a single server, where the real list holds many.
            s.createContext("/speedtest-servers-static.php", exchange -> send(exchange,
                    "<settings><servers><server url=\"http://127.0.0.1:" + exchange.getLocalAddress().getPort()
                            + "/speedtest/upload.php\" lat=\"0.0\" lon=\"0.0\" name=\"Loopback\" country=\"Local\" cc=\"LO\""
                            + " sponsor=\"Local Speed Server\" id=\"1\" host=\"127.0.0.1:8080\"/></servers></settings>"));
            s.createContext("/speedtest/", SpeedTestServer::speedtest);
            s.start();
            server = s;
            SSLContext.setDefault(context);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        }
        String base = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("speedtest.server", base);
        return base;
    }

    private static void speedtest(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod())) {
            long size = 0;
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) size += n;
            }
            uploaded.addAndGet(size);
            // the client posts each block on a new connection: this end closes it once answered
            exchange.getResponseHeaders().set("Connection", "close");
            send(exchange, "size=" + size);
        } else if (path.matches(".*/random\\d+x\\d+\\.jpg")) {
            String[] sides = path.replaceAll(".*/random(\\d+)x(\\d+)\\.jpg", "$1 $2").split(" ");
            long length = Long.parseLong(sides[0]) * Long.parseLong(sides[1]) / 2;
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, length);
            byte[] buffer = new byte[16384];
            // The body is pseudo-random bytes seeded by the length, not a JPEG image as on the
            // real servers; e.g. random350x350.jpg sends 350*350/2 = 61,250 bytes.
            new Random(length).nextBytes(buffer);
            try (OutputStream out = exchange.getResponseBody()) {
                for (long left = length; left > 0; left -= buffer.length) {
                    out.write(buffer, 0, (int) Math.min(buffer.length, left));
                    downloaded.addAndGet(Math.min(buffer.length, left));
                }
            } catch (java.io.IOException ignored) {
                // the client may stop reading at its time limit
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
    }
}
