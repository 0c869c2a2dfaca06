/*
 * SM3 hash through BouncyCastle: the UTF-8 bytes go in one update call, doFinal fills the
 * digest-sized buffer, and Hex renders it.
 */
package com.lorvivan.ehui.utils.cryptoLib.sm3;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

public class SM3Utils {
    /**
     * SM3 digest of the UTF-8 bytes as 64 lower-case hex characters.
     */
    public static String encrypt(String src) {
        // A null src throws NullPointerException here.
        byte[] in = src.getBytes(StandardCharsets.UTF_8);
        // A new digest per call, so no state carries over between calls.
        SM3Digest digest = new SM3Digest();
        digest.update(in, 0, in.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }
}
