/*
 * Stand-in for the app's config server (POST .../v1/get_app.php, the request of AppConfigRequest).
 * It answers from a JSON data file that holds each app's settings by package name and app key:
 * { "<package>": { "<app key>": { "APP_SETTINGS": {..}, "Advertise_List": [..], "MORE_APP_SPLASH": [..],
 *   "MORE_APP_EXIT": [..], "EXTRA_DATA": {..} } } }. The reply is that object with "STATUS": true;
 * an unknown package or key answers {"STATUS": false}. GET /img/<name> answers a small solid PNG, so
 * the image links of the data file can point here.
 * Started by the tests and the run through start(port, dataFile), or by main([port] [data file])
 * (defaults 8090, stubs/server/config-data.json) on a class path that holds org.json.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ConfigServer {
    public static final String PACKAGE_KEY = "PHSUGSG6783019KG";
    public static final String APP_KEY = "AFHJNTGDGD563200K";

    /** Starts the server on 127.0.0.1 (port 0 = a free port). */
    public static HttpServer start(int port, final File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.endsWith("/v1/get_app.php") && exchange.getRequestMethod().equals("POST")) {
                    Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
                    JSONObject app = data.optJSONObject(form.getOrDefault(PACKAGE_KEY, ""));
                    JSONObject reply = app == null ? null : app.optJSONObject(form.getOrDefault(APP_KEY, ""));
                    reply = reply == null ? new JSONObject() : new JSONObject(reply.toString());
                    reply.put("STATUS", app != null && reply.length() > 0);
                    send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/img/")) {
                    send(exchange, 200, "image/png", png(path));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** A 64x64 PNG in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/config-data.json");
        start(port, data);
        System.out.println("config server on http://127.0.0.1:" + port + "/v1/get_app.php");
    }
}
