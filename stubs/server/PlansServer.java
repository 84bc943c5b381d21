// Stand-in for the recharge plans server that R.string.url points at: answers
// GET <url>?circle=<circle code>&service=<operator code> with the JSON array of that circle's and
// operator's plans from a JSON data file (stubs/server/plans.json: {circle: {operator: [plans]}}).
// A circle or operator the file does not hold answers 404. main([port] [file]) runs it on the build's
// class path (org.json comes from android-all).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.json.JSONObject;

public class PlansServer {

    /** Starts the server on 127.0.0.1 at the given port (0: a free one) over the given data file. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        final JSONObject plans;
        try {
            plans = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/plans", exchange -> {
            String raw = exchange.getRequestURI().getRawQuery();
            Map<String, String> query = ConfigServer.parseForm(raw == null ? "" : raw);
            JSONObject circle = plans.optJSONObject(String.valueOf(query.get("circle")));
            Object list = circle == null ? null : circle.opt(String.valueOf(query.get("service")));
            int status = list == null ? 404 : 200;
            byte[] body = (list == null ? "[]" : list.toString()).getBytes(StandardCharsets.UTF_8);
            ConfigServer.send(exchange, status, "application/json", body);
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
        String file = args.length > 1 ? args[1] : "stubs/server/plans.json";
        HttpServer server = start(port, file);
        System.out.println("plans server on http://127.0.0.1:" + server.getAddress().getPort() + "/plans");
    }
}
