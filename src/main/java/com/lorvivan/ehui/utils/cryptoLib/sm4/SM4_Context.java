/*
 * Plain holder for a mode number, a padding flag and a 32-long array.
 */
package com.lorvivan.ehui.utils.cryptoLib.sm4;

public class SM4_Context {
    public int mode = 1;
    public boolean isPadding = true;
    public long[] sk = new long[32];
}
