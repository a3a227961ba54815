// Stand-in for the app's push-registration and feedback server, which is not ours and can't be
// reached here: see stubs/README.md. It runs on loopback only.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves POST /appgcm/gcmimagematch/register.php, /appgcm/gcmimagematch/update.php and
 * /apps/appfeedback.php with JSON bodies, keeping what it receives: devices under their "email"
 * field, feedback in arrival order.
 * Run by itself: java appserver.AppServer PORT (0 picks a free port).
 */
public class AppServer {
    private final HttpServer server;
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/appgcm/gcmimagematch/register.php", new Route() {
            @Override
            JSONArray answer(JSONObject body) throws JSONException {
                return register(body);
            }
        });
        server.createContext("/appgcm/gcmimagematch/update.php", new Route() {
            @Override
            JSONArray answer(JSONObject body) throws JSONException {
                return update(body);
            }
        });
        server.createContext("/apps/appfeedback.php", new Route() {
            @Override
            JSONArray answer(JSONObject body) throws JSONException {
                return feedback(body);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("App server stand-in on http://127.0.0.1:" + server.port()
                + " (run the app with -Dappserver=http://127.0.0.1:" + server.port() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The device registered under this email (the app sends its Android id), or null. */
    public synchronized JSONObject device(String email) {
        return devices.get(email);
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** A device is registered when it gives a regId; the reply says whether it is. */
    synchronized JSONArray register(JSONObject body) throws JSONException {
        String regId = body.optString("regId");
        boolean valid = !regId.isEmpty();
        if (valid) {
            devices.put(body.optString("email"), new JSONObject(body.toString()));
        }
        return new JSONArray().put(new JSONObject().put("isvalid", valid ? 1 : 0));
    }

    /** A known device's token and version are brought up to date; an unknown one gets []. */
    synchronized JSONArray update(JSONObject body) throws JSONException {
        JSONObject device = devices.get(body.optString("email"));
        if (device == null) {
            return new JSONArray();
        }
        device.put("regId", body.optString("regid"));
        device.put("vname", body.optString("vname"));
        device.put("vcode", body.optString("vcode"));
        return new JSONArray().put(new JSONObject().put("isvalid", 1));
    }

    synchronized JSONArray feedback(JSONObject body) throws JSONException {
        feedback.add(body);
        return new JSONArray().put(new JSONObject().put("status", 1));
    }

    /** One path: a POST with a JSON object in, a JSON array out; 405 or 400 otherwise. */
    private abstract static class Route implements HttpHandler {
        abstract JSONArray answer(JSONObject body) throws JSONException;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int status = 200;
            String reply;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                reply = "POST only";
            } else {
                try {
                    reply = answer(new JSONObject(read(exchange.getRequestBody()))).toString();
                } catch (JSONException e) {
                    status = 400;
                    reply = "not a JSON object: " + e.getMessage();
                }
            }
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }
}
