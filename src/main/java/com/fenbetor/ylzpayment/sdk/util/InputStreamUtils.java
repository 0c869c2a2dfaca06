/*
 * Reads a stream to its end in 4KB chunks and returns all the bytes; the stream is closed
 * afterwards, so callers cannot reuse it.
 */
package com.fenbetor.ylzpayment.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流转换工具类
 */
public class InputStreamUtils {

    public static byte[] InputStreamTOByte(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }

}
