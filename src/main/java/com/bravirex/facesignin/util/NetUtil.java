package com.bravirex.facesignin.util;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.R;

/**
 * Builds server URLs. The base URL is the setting "serverUrl" (default SharedPreferences), and
 * R.string.server_url when that is not set.
 */
public class NetUtil {
    public static final String SERVER_URL_KEY = "serverUrl";

    public static String getBaseUrl() {
        String url = CacheUtil.get(SERVER_URL_KEY);
        if (StrUtil.isEmpty(url)) {
            url = MyApplication.getAppContext().getString(R.string.server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String joinUrl(String path) {
        return getBaseUrl() + path;
    }
}
