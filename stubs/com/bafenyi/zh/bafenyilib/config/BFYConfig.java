// Stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): its server config as a local map.
package com.bafenyi.zh.bafenyilib.config;

import java.util.HashMap;
import java.util.Map;

public class BFYConfig {
    // Keys: other params, and the UrlType names for openUrl.
    public static final Map<String, String> PARAMS = new HashMap<>();

    static {
        PARAMS.put("PrivacyPolicy", "1");
        PARAMS.put("UrlTypeFeedBack", "https://example.com/feedback");
        PARAMS.put("UrlTypeMoreApp", "https://example.com/apps");
    }

    public static String getOtherParamsForKey(String key, String def) {
        String v = PARAMS.get(key);
        return v == null ? def : v;
    }
}
