package standin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the two servers the app reaches and that can't be had here: the install gateway
 * (InstallReferrerReceiver's act=104 report) and the Graph API's profile pictures. One loopback
 * HTTP server answers both. pointAppHere() sets the settings the app reads: http.proxyHost and
 * http.proxyPort carry the gateway's plain-http address here, and graph.url is the Graph address.
 */
public final class StandInServer implements Runnable {
    public static final String GRAPH_URL = "graph.url";

    /** Each gateway report received, as "packname language versionCode referrer". */
    public final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private final ServerSocket socket;

    private StandInServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        Thread thread = new Thread(server, "stand-in server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public StandInServer pointAppHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty(GRAPH_URL, "http://127.0.0.1:" + port());
        return this;
    }

    @Override
    public void run() {
        while (true) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void answer(Socket client) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String target = in.readLine().split(" ")[1];
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
        }
        // A proxied request names the whole address; only the path and query matter here.
        if (target.startsWith("http")) target = target.substring(target.indexOf('/', target.indexOf("//") + 2));
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> query = new HashMap<>();
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        OutputStream out = client.getOutputStream();
        // Every user id before /picture gets the same blue square, whereas the Graph API answers
        // with that user's own picture.
        if (path.endsWith("/picture")) {
            reply(out, "image/png", picture(query.get("width"), query.get("height")));
        } else if ("104".equals(query.get("act"))) {
            JSONObject dest = new JSONArray(query.get("data")).getJSONObject(0);
            JSONObject info = dest.getJSONObject("info");
            String report = dest.getString("packname") + " " + info.getString("language") + " "
                    + info.getInt("versionCode") + " " + URLDecoder.decode(info.getString("referrer"), "UTF-8");
            System.out.println("gateway act=104: " + report);
            reports.add(report);
            reply(out, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        out.flush();
    }

    /** A solid PNG of the asked size; a missing side takes the other's length. */
    private static byte[] picture(String width, String height) throws IOException {
        // When neither width nor height is given, parsing throws and the connection closes with no
        // reply; the Graph API answers that case with a picture of its default size.
        int w = Integer.parseInt(width != null ? width : height);
        int h = Integer.parseInt(height != null ? height : width);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(0, 0, w, h);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void reply(OutputStream out, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
    }
}
