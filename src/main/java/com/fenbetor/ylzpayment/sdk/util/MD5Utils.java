/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 hex characters, or null if anything throws,
 * including on a null input.
 */
package com.fenbetor.ylzpayment.sdk.util;

import java.security.MessageDigest;

/**
 * MD5工具类：UTF-8 字节的 MD5，32 位小写十六进制
 */
public class MD5Utils {

    public static String getMD5String(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0–255, so %02x prints exactly two digits,
                // e.g. byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
