// Stand-in for the Baidu face-detect cloud API (its token endpoint and /rest/2.0/face/v3/detect).
package faceapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Counts separate skin-toned regions of the posted image as faces. Start: java stubs/faceapi/FaceApiServer.java PORT
 */
public class FaceApiServer {
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("face API stand-in on http://127.0.0.1:" + args[0]);
    }

    /** Listens on 127.0.0.1:port (0 picks a free port: read it from getAddress()). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oauth/2.0/token", ex -> {
            String params = "&" + ex.getRequestURI().getRawQuery() + "&" + read(ex) + "&";
            // Any client_id and client_secret get a token, as only the grant type is checked,
            // unlike Baidu's token endpoint, which rejects unknown keys.
            if (!params.contains("&grant_type=client_credentials&")) {
                reply(ex, "{\"error\":\"unsupported_grant_type\"}");
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.add(token);
            reply(ex, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
        });
        server.createContext("/rest/2.0/face/v3/detect", ex -> {
            String query = "&" + ex.getRequestURI().getRawQuery() + "&";
            String body = read(ex);
            int faces;
            try {
                // Body fields other than image, such as max_face_num, are ignored, so every region
                // counts, while Baidu caps face_num at max_face_num, which defaults to 1.
                faces = countFaces(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image(body)))));
            } catch (Exception e) { // no image, bad Base64, or not decodable (ImageIO gives null)
                faces = -1;
            }
            if (TOKENS.stream().noneMatch(t -> query.contains("&access_token=" + t + "&"))) {
                reply(ex, error(110, "Access token invalid or no longer valid"));
            } else if (faces < 0) {
                reply(ex, error(222203, "image check fail"));
            } else if (faces == 0) {
                reply(ex, error(222202, "pic not has face"));
            } else {
                // The result holds only face_num, unlike Baidu's detect, which also returns
                // face_list with each face's location and probability.
                reply(ex, "{\"error_code\":0,\"error_msg\":\"SUCCESS\",\"result\":{\"face_num\":" + faces + "}}");
            }
        });
        server.start();
        return server;
    }

    /** Connected skin cells over a grid of about 48 cells on the long side; regions under 1/200 of the grid are ignored. */
    static int countFaces(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight(), s = Math.max(1, Math.max(w, h) / 48);
        int gw = w / s, gh = h / s;
        boolean[] skin = new boolean[gw * gh];
        for (int y = 0; y < gh; y++) {
            for (int x = 0; x < gw; x++) {
                int r = 0, g = 0, b = 0;
                for (int j = 0; j < s; j++) {
                    for (int i = 0; i < s; i++) {
                        int p = img.getRGB(x * s + i, y * s + j);
                        r += p >> 16 & 255;
                        g += p >> 8 & 255;
                        b += p & 255;
                    }
                }
                r /= s * s;
                g /= s * s;
                b /= s * s;
                skin[y * gw + x] = r > 95 && g > 40 && b > 20 && r - g > 15 && r > b && r - Math.min(g, b) > 15;
            }
        }
        int faces = 0, min = Math.max(4, skin.length / 200);
        ArrayDeque<Integer> stack = new ArrayDeque<>();
        for (int c = 0; c < skin.length; c++) {
            if (!skin[c]) continue;
            skin[c] = false;
            stack.push(c);
            int size = 0;
            while (!stack.isEmpty()) {
                int k = stack.pop(), x = k % gw;
                size++;
                for (int n : new int[]{x > 0 ? k - 1 : -1, x < gw - 1 ? k + 1 : -1, k - gw, k + gw}) {
                    if (n >= 0 && n < skin.length && skin[n]) {
                        skin[n] = false;
                        stack.push(n);
                    }
                }
            }
            if (size >= min) faces++;
        }
        return faces;
    }

    /** The "image" string of the JSON body, with its escapes (e.g. \u003d) undone. */
    private static String image(String json) {
        int i = json.indexOf('"', json.indexOf(':', json.indexOf("\"image\""))) + 1;
        StringBuilder sb = new StringBuilder();
        for (char c; (c = json.charAt(i++)) != '"'; ) {
            if (c == '\\' && (c = json.charAt(i++)) == 'u') {
                c = (char) Integer.parseInt(json.substring(i, i + 4), 16);
                i += 4;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static String error(int code, String msg) {
        return "{\"error_code\":" + code + ",\"error_msg\":\"" + msg + "\"}";
    }

    private static String read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
