// Stand-in for the outside hotspot API: a small HTTP server on loopback answering GET /hotspots with hotspots near the given location.
package hotspotserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class HotspotServer {
    private static HttpServer server;

    private HotspotServer() {
    }

    /** Starts the server on 127.0.0.1 (once) and points the app's setting "hotspot.api" at it; returns the base URL. */
    public static synchronized String start() throws Exception {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            s.createContext("/hotspots", HotspotServer::hotspots);
            s.start();
            server = s;
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("hotspot.api", base);
        return base;
    }

    private static void hotspots(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        int code;
        String body;
        try {
            double lat = Double.parseDouble(query.get("lat"));
            double lng = Double.parseDouble(query.get("lng"));
            String[][] rows = {{"CafeCorner", "cafe12345", "0.01"}, {"LibraryFree", "read2024", "0.02"}, {"StationWifi", "train777", "0.04"}};
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < rows.length; i++) {
                double d = Double.parseDouble(rows[i][2]);
                if (i > 0) sb.append(',');
                sb.append("{\"id\":").append(i + 1)
                        .append(",\"lat\":").append(lat + d / 111.0)
                        .append(",\"lng\":").append(lng)
                        .append(",\"quality\":").append(3 - i)
                        .append(",\"created\":\"2026-01-01\",\"updated\":\"2026-01-02\",\"last_connected\":null")
                        .append(",\"distance\":\"").append(rows[i][2]).append('"')
                        .append(",\"password\":\"").append(rows[i][1]).append('"')
                        .append(",\"is_public\":1,\"security_type\":").append(i == 1 ? 0 : 2)
                        .append(",\"ssid\":\"").append(rows[i][0]).append("\"}");
            }
            body = sb.append(']').toString();
            code = 200;
        } catch (RuntimeException e) {
            body = "{\"error\":\"lat and lng required\"}";
            code = 400;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
