/*
 * Fetches an OAuth access token with the client-credentials grant, for passing to HttpUtil.post.
 */
package app.idphoto.core.module.util;

import com.google.gson.Gson;

import java.util.Map;

public class TokenProvider {
    private static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";

    /** Client-credentials token (keys from face.api.key / face.api.secret); null on failure. */
    public static String getAccessToken() {
        // send is called directly, so no token is appended; the key and secret go in the query,
        // and a missing property becomes an empty string.
        String response = HttpUtil.send(TOKEN_URL + "?grant_type=client_credentials&client_id="
                + System.getProperty("face.api.key", "") + "&client_secret=" + System.getProperty("face.api.secret", ""),
                "application/x-www-form-urlencoded", "");
        // The JSON is parsed into a Map; an answer without access_token yields null.
        return response == null ? null : (String) new Gson().fromJson(response, Map.class).get("access_token");
    }
}
