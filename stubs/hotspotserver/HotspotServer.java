// Stand-in for the outside hotspot API: a small HTTP server on loopback answering GET /hotspots?lat=&lng=&distance=&timezone=
// with the hotspots of hotspots.csv (beside it) within distance kilometres of the point, nearest first, dates in that time zone.
package hotspotserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HotspotServer {
    private static HttpServer server;

    /** The hotspots the server knows (see the file's head), read at each request. */
    private static final Path DATA = Paths.get("stubs", "hotspotserver", "hotspots.csv");

    private HotspotServer() {
    }

    /** Starts the server on 127.0.0.1 (once) and points the app's setting "hotspot.api" at it; returns the base URL. */
    public static synchronized String start() throws Exception {
        if (server == null) {
            // Port 0 has the system pick a free port, so the base URL changes from run to run;
            // callers must take it from the returned string or the hotspot.api property rather
            // than a fixed address.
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
            double distance = Double.parseDouble(query.get("distance"));
            DateTimeFormatter dates = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of(query.get("timezone")));
            List<String> lines = Files.readAllLines(DATA, StandardCharsets.UTF_8);
            List<double[]> near = new ArrayList<>(); // {distance in km, line index} of each hotspot in range
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).startsWith("#")) continue;
                String[] row = lines.get(i).split(",", -1);
                double km = distanceKm(lat, lng, Double.parseDouble(row[2]), Double.parseDouble(row[3]));
                if (km <= distance) {
                    near.add(new double[]{km, i});
                }
            }
            near.sort(Comparator.comparingDouble(entry -> entry[0]));
            StringBuilder sb = new StringBuilder("[");
            for (double[] entry : near) {
                String[] row = lines.get((int) entry[1]).split(",", -1);
                if (sb.length() > 1) sb.append(',');
                // The id is the zero-based line index plus one, comment lines included, so a
                // hotspot on the file's third line gets id 3 whatever its distance order.
                sb.append("{\"id\":").append((int) entry[1] + 1)
                        .append(",\"lat\":").append(row[2])
                        .append(",\"lng\":").append(row[3])
                        .append(",\"quality\":").append(row[4])
                        .append(",\"created\":\"").append(dates.format(Instant.parse(row[7]))).append('"')
                        .append(",\"updated\":\"").append(dates.format(Instant.parse(row[8]))).append('"')
                        .append(",\"last_connected\":").append(row[9].isEmpty() ? "null" : '"' + dates.format(Instant.parse(row[9])) + '"')
                        .append(",\"distance\":\"").append(String.format(Locale.ROOT, "%.3f", entry[0])).append('"')
                        .append(",\"password\":\"").append(row[1]).append('"')
                        .append(",\"is_public\":").append(row[5])
                        .append(",\"security_type\":").append(row[6])
                        .append(",\"ssid\":\"").append(row[0]).append("\"}");
            }
            body = sb.append(']').toString();
            code = 200;
        } catch (RuntimeException e) {
            body = "{\"error\":\"lat, lng, distance and timezone required\"}";
            code = 400;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Great-circle distance in kilometres between two points given in degrees. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }
}
