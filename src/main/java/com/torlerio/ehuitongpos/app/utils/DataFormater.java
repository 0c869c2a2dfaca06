/*
 * Lower-case hex encoding of byte arrays through a lookup table.
 */
package com.torlerio.ehuitongpos.app.utils;

public class DataFormater {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 字节数组转小写十六进制串，每个字节两位。
     */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble, then the low one. The & 0xf removes sign bits, so byte -1
            // gives "ff". An empty array gives "".
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return sb.toString();
    }
}
