/*
 * Sends a UTF-8 body by POST over HttpURLConnection and returns the whole response as a string, or
 * null on any IOException. post adds the token as a query parameter, and send swaps the host when
 * face.api.base is set.
 */
package app.idphoto.core.module.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    /** POSTs body to url?access_token=accessToken; the response text, or null on failure. */
    public static String post(String url, String accessToken, String contentType, String body) {
        return send(url + "?access_token=" + accessToken, contentType, body);
    }

    // The system property face.api.base (e.g. http://127.0.0.1:8090) replaces the URL's scheme and host.
    static String send(String url, String contentType, String body) {
        String base = System.getProperty("face.api.base");
        if (base != null) {
            // Only the leading scheme and host are replaced; the path and the query string stay as
            // they were.
            url = url.replaceFirst("^\\w+://[^/]+", base);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                // The body is written even when it is empty; the token request sends an empty one.
                out.write(body.getBytes("UTF-8"));
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // getInputStream throws on HTTP error statuses, so those also end in the null return.
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[8192];
                // Reads in 8 KB chunks until the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) response.write(buf, 0, n);
            }
            return response.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
