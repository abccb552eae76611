// Stand-in for the remote video host the video test streams from: a loopback HTTP server serving one short MP4 at every path.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class VideoFileServer implements AutoCloseable {
    private final ServerSocket serverSocket;
    /**
     * Every request gets this one synthesized MP4 from buildMp4(2): two seconds of a single AAC
     * audio track with no video track. Unlike a real video host, the request path is never read,
     * so every URL returns the same bytes.
     */
    private final byte[] video = buildMp4(2);
    public volatile int requests;

    public VideoFileServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::acceptLoop, "video-file-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Base address, e.g. http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "video-file-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String head = readHead(in);
            if (head == null) return;
            requests++;
            long start = 0, end = video.length - 1;
            boolean partial = false;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("range: bytes=")) {
                    String[] r = line.substring(13).trim().split("-", -1);
                    if (!r[0].isEmpty()) start = Long.parseLong(r[0]);
                    if (r.length > 1 && !r[1].isEmpty()) end = Math.min(end, Long.parseLong(r[1]));
                    partial = true;
                }
            }
            OutputStream out = s.getOutputStream();
            if (start >= video.length) {
                out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + video.length + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                return;
            }
            int length = (int) (end - start + 1);
            StringBuilder h = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            // Connection: close is always sent and the socket closes after one response. Unlike
            // HTTP/1.1's default persistent connections, each request, including each Range
            // request, needs a new connection.
            h.append("Content-Type: video/mp4\r\nAccept-Ranges: bytes\r\nConnection: close\r\n");
            h.append("Content-Length: ").append(length).append("\r\n");
            if (partial) h.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(video.length).append("\r\n");
            h.append("\r\n");
            out.write(h.toString().getBytes(StandardCharsets.US_ASCII));
            // The body is left out only when the request line starts with HEAD. Every other method
            // is answered as a GET would be.
            if (!head.startsWith("HEAD")) out.write(video, (int) start, length);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, state = 0;
        while ((c = in.read()) != -1) {
            b.write(c);
            state = (c == '\r' || c == '\n') ? state + 1 : 0;
            if (state == 4) return b.toString("US-ASCII");
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    /** A valid MP4 with one AAC-LC mono 8 kHz audio track of the given seconds, one frame per second. */
    public static byte[] buildMp4(int seconds) {
        try {
            int timescale = 1000;
            byte[] frame = new byte[]{0x21, 0x10, 0x04, 0x60, (byte) 0x8c, 0x1c};
            byte[] ftyp = box("ftyp", cat(ascii("isom"), int32(512), ascii("isomiso2mp41")));
            byte[] mvhd = full("mvhd", 0, cat(int32(0), int32(0), int32(timescale), int32(seconds * timescale),
                    int32(0x00010000), int16(0x0100), new byte[10], matrix(), new byte[24], int32(2)));
            byte[] tkhd = full("tkhd", 7, cat(int32(0), int32(0), int32(1), int32(0), int32(seconds * timescale),
                    new byte[8], int16(0), int16(0), int16(0x0100), int16(0), matrix(), int32(0), int32(0)));
            byte[] mdhd = full("mdhd", 0, cat(int32(0), int32(0), int32(timescale), int32(seconds * timescale), int16(0x55c4), int16(0)));
            byte[] hdlr = full("hdlr", 0, cat(int32(0), ascii("soun"), new byte[12], ascii("SoundHandler"), new byte[1]));
            byte[] smhd = full("smhd", 0, cat(int16(0), int16(0)));
            byte[] dref = full("dref", 0, cat(int32(1), full("url ", 1, new byte[0])));
            byte[] dinf = box("dinf", dref);
            // esds: ES descriptor with decoder config (AAC, AudioSpecificConfig LC 8 kHz mono)
            byte[] asc = new byte[]{0x15, (byte) 0x88};
            byte[] dsi = cat(new byte[]{0x05, (byte) asc.length}, asc);
            byte[] dcd = cat(new byte[]{0x04, (byte) (13 + dsi.length), 0x40, 0x15, 0, 0, 0}, int32(64000), int32(64000), dsi);
            byte[] sl = new byte[]{0x06, 0x01, 0x02};
            byte[] esd = cat(new byte[]{0x03, (byte) (3 + dcd.length + sl.length), 0, 1, 0}, dcd, sl);
            byte[] esds = full("esds", 0, esd);
            byte[] mp4a = box("mp4a", cat(new byte[6], int16(1), new byte[8], int16(1), int16(16), int16(0), int16(0), int32(8000 << 16), esds));
            byte[] stsd = full("stsd", 0, cat(int32(1), mp4a));
            byte[] stts = full("stts", 0, cat(int32(1), int32(seconds), int32(timescale)));
            byte[] stsc = full("stsc", 0, cat(int32(1), int32(1), int32(seconds), int32(1)));
            ByteArrayOutputStream sizes = new ByteArrayOutputStream();
            for (int i = 0; i < seconds; i++) sizes.write(int32(frame.length));
            byte[] stsz = full("stsz", 0, cat(int32(0), int32(seconds), sizes.toByteArray()));
            // stco offset is fixed up once the moov size is known
            byte[] stcoPlaceholder = full("stco", 0, cat(int32(1), int32(0)));
            byte[] moov = moov(mvhd, tkhd, mdhd, hdlr, smhd, dinf, stsd, stts, stsc, stsz, stcoPlaceholder);
            int mdatOffset = ftyp.length + moov.length + 8;
            byte[] stco = full("stco", 0, cat(int32(1), int32(mdatOffset)));
            moov = moov(mvhd, tkhd, mdhd, hdlr, smhd, dinf, stsd, stts, stsc, stsz, stco);
            ByteArrayOutputStream samples = new ByteArrayOutputStream();
            for (int i = 0; i < seconds; i++) samples.write(frame);
            return cat(ftyp, moov, box("mdat", samples.toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] moov(byte[] mvhd, byte[] tkhd, byte[] mdhd, byte[] hdlr, byte[] smhd, byte[] dinf,
                               byte[] stsd, byte[] stts, byte[] stsc, byte[] stsz, byte[] stco) throws IOException {
        byte[] stbl = box("stbl", cat(stsd, stts, stsc, stsz, stco));
        byte[] minf = box("minf", cat(smhd, dinf, stbl));
        byte[] mdia = box("mdia", cat(mdhd, hdlr, minf));
        byte[] trak = box("trak", cat(tkhd, mdia));
        return box("moov", cat(mvhd, trak));
    }

    private static byte[] matrix() throws IOException {
        return cat(int32(0x00010000), int32(0), int32(0), int32(0), int32(0x00010000), int32(0), int32(0), int32(0), int32(0x40000000));
    }

    private static byte[] box(String type, byte[] payload) throws IOException {
        return cat(int32(8 + payload.length), ascii(type), payload);
    }

    private static byte[] full(String type, int flags, byte[] payload) throws IOException {
        return box(type, cat(int32(flags & 0xFFFFFF), payload));
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] int32(int v) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        new DataOutputStream(b).writeInt(v);
        return b.toByteArray();
    }

    private static byte[] int16(int v) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        new DataOutputStream(b).writeShort(v);
        return b.toByteArray();
    }

    private static byte[] cat(byte[]... parts) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.write(p);
        return b.toByteArray();
    }
}
