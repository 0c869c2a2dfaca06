/*
 * Static RSA helpers that work on Base64 text: they parse PKCS#8 and X.509 keys, encrypt in one
 * block or in chunks, decrypt in chunks, and sign and verify, and getContent builds a query string
 * as signing input. encryptUnlimit cuts the plaintext into 117-byte pieces and writes one 128-byte
 * ciphertext block per piece, which is the block size decrypt reads back, so the pair only matches
 * for a 1024-bit key. The crypto methods catch every exception, print the stack trace and return
 * null (false for verify); only getPrivateKey passes its checked exceptions on to the caller.
 */
package com.fenbetor.ylzpayment.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

public class RSA {

    public static final String SIGN_ALGORITHMS = "";

    public static int contentLen = 128;
    /**
     * encrypt, encryptUnlimit and decrypt read this cipher transformation on every call, so the
     * encrypting side and the decrypting side must agree on it.
     */
    public static String RSA_TYPE = "RSA/ECB/PKCS1Padding";

    /**
     * Demo run: signs and verifies, encrypts in chunks and decrypts again, then prints byte,
     * character and ciphertext lengths; the loop doubles content twice.
     */
    public static void main(String[] args) {
        String content = "";
        for (int i = 0; i < 2; i++) {
            content += content;
        }
        String sign = RSA.sign(content, "", "UTF-8");
        System.out.println("" + sign);
        System.out.println(RSA.verify(content, sign, "", "UTF-8"));
        String encrypt = RSA.encryptUnlimit(content, "", "UTF-8");
        decrypt(encrypt, "", "UTF-8");
        System.out.println("");
        System.out.println("" + content.getBytes().length);
        System.out.println("" + content.length());
        System.out.println("" + encrypt.length());
    }

    /**
     * Decodes the Base64 text and decrypts it one 128-byte RSA block at a time, then joins the
     * plaintexts and decodes them with charset; a bad key, bad Base64 or a failing block yields
     * null.
     */
    public static String decrypt(String content, String privateKey, String charset) {
        try {
            PrivateKey priKey = RSA.getPrivateKey(privateKey);
            Cipher cipher = Cipher.getInstance(RSA_TYPE);
            cipher.init(Cipher.DECRYPT_MODE, priKey);
            InputStream ins = new ByteArrayInputStream(Base64.decode(content));
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            // buf大小必须是密钥长度，不然加解密超出长度。
            byte[] input = new byte[128];
            int bufl;
            while ((bufl = ins.read(input)) != -1) {
                byte[] by;
                // A full read uses the buffer as it is; a shorter last read is copied into an
                // array of its exact size, so doFinal never sees stale bytes left from the
                // previous block.
                if (128 == bufl)
                    by = input;
                else {
                    by = new byte[bufl];
                    for (int i = 0; i < bufl; i++)
                        by[i] = input[i];
                }
                // doFinal resets the cipher after each block, so the same instance can go on to
                // the next block.
                writer.write(cipher.doFinal(by));
            }
            return new String(writer.toByteArray(), charset);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts the whole content as one RSA block with a Base64 X.509 public key; with PKCS#1
     * padding and a 1024-bit key, input over 117 bytes makes doFinal throw and the method returns
     * null.
     */
    public static String encrypt(String content, String publicKey, String charset) {
        try {
            PublicKey pubkey = KeyFactory.getInstance("RSA").generatePublic
                    (new X509EncodedKeySpec(Base64.decode(publicKey)));
            Cipher cipher = Cipher.getInstance(RSA_TYPE);
            cipher.init(Cipher.ENCRYPT_MODE, pubkey);
            byte[] data = cipher.doFinal(content.getBytes());
            return Base64.encode(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts content of any length by cutting it into pieces that each fit one RSA block and
     * joining the ciphertext blocks; decrypt undoes this.
     */
    public static String encryptUnlimit(String content, String publicKey, String charset) {
        try {
            PublicKey pubkey = KeyFactory.getInstance("RSA").generatePublic
                    (new X509EncodedKeySpec(Base64.decode(publicKey)));
            Cipher cipher = Cipher.getInstance(RSA_TYPE);
            cipher.init(Cipher.ENCRYPT_MODE, pubkey);
            InputStream ins = new ByteArrayInputStream(content.getBytes());
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            // buf大小不是密钥长度。
            byte[] input = new byte[117];
            // 117 is 128 minus the 11 bytes that PKCS#1 v1.5 padding needs; e.g. 300 bytes become
            // pieces of 117, 117 and 66, giving three 128-byte blocks, 384 bytes before Base64.
            int bufl;
            while ((bufl = ins.read(input)) != -1) {
                byte[] by;
                if (117 == bufl)
                    by = input;
                else {
                    by = new byte[bufl];
                    for (int i = 0; i < bufl; i++)
                        by[i] = input[i];
                }
                writer.write(cipher.doFinal(by));
            }

            return Base64.encode(writer.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins each entry with a non-null value as key=value, with '&' between entries, in the map's
     * iteration order; e.g. {a=1, b=null, c=2} gives "a=1&c=2".
     */
    public static String getContent(Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                content.append(param.getKey());
                content.append('=');
                content.append(param.getValue());
                content.append('&');
            }
        }

        // strip the trailing '&'
        if (content.length() > 0) {
            content.setLength(content.length() - 1);
        }
        return content.toString();
    }

    /**
     * Parses a Base64 PKCS#8 private key; unlike the other methods it lets parsing errors reach
     * the caller.
     */
    public static PrivateKey getPrivateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes = Base64.decode(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }


    /**
     * Signs the content bytes encoded in charset with a Base64 PKCS#8 private key and returns the
     * signature in Base64, or null on any failure.
     */
    public static String sign(String content, String privateKey, String charset) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes(charset));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks a Base64 signature over the content bytes in charset against a Base64 X.509 public
     * key; any parsing or crypto error returns false, the same as a mismatch.
     */
    public static boolean verify(String content, String sign, String publicKey, String charset) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(charset));
            return signature.verify(Base64.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
