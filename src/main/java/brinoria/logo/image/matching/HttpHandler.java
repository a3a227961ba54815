package brinoria.logo.image.matching;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Posts JSON to the app's servers. Their addresses are fixed in the code; the JVM system property
 * "appserver" (for example http://127.0.0.1:8080), when set, replaces the scheme, host and port of
 * each one, so that a run can point the app at a server on this machine.
 */
public class HttpHandler {

    /**
     * The reply body, or null when the call fails or the server answers with an error status.
     */
    public String makeServiceCall(String reqUrl, JSONObject body) {
        // Declared outside the try so that finally can disconnect whatever was opened.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(serverUrl(reqUrl)).openConnection();
            conn.setRequestMethod("POST");
            // Connecting and reading each give up after 15 seconds; the IOException then yields
            // null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            // The body is sent as UTF-8 to match the charset in the Content-Type header.
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status outside 200 to 299 returns null without reading the body.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (IOException e) {
            System.err.println("makeServiceCall " + reqUrl + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String serverUrl(String url) {
        String server = System.getProperty("appserver");
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        // Trailing slashes are stripped so the path's own leading slash isn't doubled.
        return server.replaceAll("/+$", "") + uri.getRawPath() + query;
    }
}
