/*
 * AES-128 CBC encryption of a payload string, returned as Base64 text through this package's
 * Base64 class. Every checked exception from the charset lookup and the cipher goes to the caller.
 */
package com.torlerio.ehuitongpos.app.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求数据加密：AES/CBC/PKCS5Padding，密钥和向量各取 UTF-8 字节，补零或截断到 16 字节，结果 Base64（不换行）。
 */
public class SecurityUtil {

    public static String encryptByAES(String json, String key, String iv) throws
            UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Arrays.copyOf pads with zeros or truncates to 16 bytes, counting bytes rather than
        // characters. A 10-byte key gains 6 zero bytes and a 20-byte key loses its last 4; 16
        // bytes selects AES-128.
        byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 16);
        byte[] ivBytes = Arrays.copyOf(iv.getBytes("UTF-8"), 16);
        // PKCS5 padding always adds 1 to 16 bytes, so 20 input bytes give 32 cipher bytes, which
        // is 44 Base64 characters.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
        return Base64.encode(cipher.doFinal(json.getBytes("UTF-8")));
    }
}
