/*
 * Turns relative paths into absolute URLs under Api.BASE_URL and appends URL-encoded query
 * parameters to them.
 */
package com.torlerio.ehuitongpos.mvp.model.api;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class ApiUtil {

    /**
     * Example: "/x" with {a: "1 2"} becomes BASE_URL + "/portal-app/x?a=1%202". Only values are
     * encoded, not keys. A null or empty url comes back unchanged.
     */
    public static String getParamUrl(String url, Map<String, String> params) {
        String result = url;
        if(TextUtils.isEmpty(url)){
            return result;
        }

        result = getRootUrl(url);
        if (params != null) {
            int index = result.indexOf('?');
            String param = "";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                param += "&" + entry.getKey() + "=" + Uri.encode(entry.getValue());
            }
            // 判断 参数
            if (param.length() > 0 && index < 0) {
                // With no '?' in the URL, the first '&' turns into '?'; otherwise every pair is
                // joined with '&'.
                param = param.replaceFirst("&", "?");
            }
            result += param;
        }

        return result;
    }

    public static String getRootUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return "";
        }
        // Anything starting with "http" (including "https") is kept as is. Paths starting with
        // "portal" are joined directly to BASE_URL; all others get "/portal-app" inserted first.
        if (!url.startsWith("http")) {
            if(url.startsWith("portal") || url.startsWith("/portal")){
                url = Api.BASE_URL+ url;
            }else{
                url = Api.BASE_URL+ "/portal-app" + url;
            }
        }
        return url;
    }

}
