/*
 * Performs blocking HTTP GETs with 15-second connect and read timeouts: getBytes makes the
 * request, and get turns its bytes into UTF-8 text. A non-200 status or any exception is logged
 * through PayLogs and comes back as null; nothing is thrown.
 */
package com.fenbetor.ylzpay.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具类（阻塞，需在子线程调用）
 */
public class NetUtils {
    /**
     * In milliseconds: 15 * 1000 = 15000, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * GET请求，返回UTF-8文本；出错或状态码不是200时返回null
     */
    public static String get(String url) {
        byte[] data = getBytes(url);
        if (data == null) {
            return null;
        }
        try {
            // The catch is IOException because the charset-name overload throws
            // UnsupportedEncodingException, which is a subclass of it.
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * GET请求，返回原始数据；出错或状态码不是200时返回null
     */
    static byte[] getBytes(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("GET");
            // Only exactly 200 counts as success; other 2xx codes such as 204 also return null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                PayLogs.d("NetUtils " + url + " 状态码:" + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            PayLogs.d("NetUtils " + url + " 请求失败:" + e);
            return null;
        } finally {
            // finally also runs after the early non-200 return, so once a connection is opened it
            // is disconnected on every path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
