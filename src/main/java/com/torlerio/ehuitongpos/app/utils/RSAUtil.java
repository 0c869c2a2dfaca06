/*
 * RSA helpers that generate 2048-bit key pairs and store them by Java serialization in the file
 * named by RSAKeyStore, then read them back. They also build keys from raw modulus and exponent
 * bytes or from Base64 X.509 and PKCS#8 text, and encrypt or decrypt data block by block with
 * PKCS#1 padding. Decryption goes through rsaDecrypt, which loads the private key with getKeyPair,
 * builds one cipher with getCipher and feeds each comma-separated Base64 piece to decrypt, joining
 * the results. Several methods pass checked exceptions on unchanged through sneakyThrow, so
 * callers may get them without a throws clause.
 */
package com.torlerio.ehuitongpos.app.utils;

import com.torlerio.ehuitongpos.app.exception.BaseException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    /**
     * Default file used by getKeyPair(), saveKeyPair and hence generateKeyPair and
     * rsaDecrypt(String). The overloads that take a path read that path instead.
     */
    private static String RSAKeyStore = "d:/RSAKey.txt";

    public static byte[] decrypt(PrivateKey privateKey, byte[] enBytes,
                                  Cipher cipher) {
        try {

            // 解密数据
            int blockSize = cipher.getBlockSize();

            ByteArrayOutputStream bos = new ByteArrayOutputStream(64);

            int j = 0;

            // Decrypts consecutive blockSize-byte slices with the caller's decrypt-mode cipher and
            // appends the results in order. Each doFinal call reads a full blockSize bytes, so
            // enBytes must be a whole number of blocks.
            while (enBytes.length - j * blockSize > 0) {
                try {
                    // doFinal returns the cipher to its initialized state, which lets one cipher
                    // handle every block and every piece in rsaDecrypt.
                    bos.write(cipher.doFinal(enBytes, j * blockSize, blockSize));
                } catch (BaseException e) {
                    throw new Exception("decrypt 解密错误");
                }
                j++;
            }

            return bos.toByteArray();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }
    public static byte[] encrypt(PublicKey publicKey, byte[] plainData) {
        try {

            Cipher cipher = null;

            try {

                cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

                cipher.init(Cipher.ENCRYPT_MODE, publicKey);

                // RSA 最大加密明文大小

                int maxBlockSize = cipher.getBlockSize();

                int outputSize = cipher.getOutputSize(plainData.length);

                // Example: if getBlockSize() reports 245 and the input is 500 bytes, leavedSize is
                // 10 and blocksSize is 3. So raw gets room for three output blocks, and the slices
                // encrypted are 245, 245 and 10 bytes.
                int leavedSize = plainData.length % maxBlockSize;

                int blocksSize = leavedSize != 0 ? plainData.length / maxBlockSize + 1 : plainData.length / maxBlockSize;

                // outputSize is the stride in raw: block i is written at i * outputSize, so the
                // encrypted blocks sit back to back.
                byte[] raw = new byte[outputSize * blocksSize];

                int i = 0;

                while (plainData.length - i * maxBlockSize > 0) {

                    if (plainData.length - i * maxBlockSize > maxBlockSize)

                        cipher.doFinal(plainData, i * maxBlockSize, maxBlockSize, raw, i * outputSize);

                    else

                        cipher.doFinal(plainData, i * maxBlockSize, plainData.length - i * maxBlockSize, raw, i
                                * outputSize);

                    i++;
                }

                return raw;
            } catch (BaseException e) {

                throw new Exception("encrypt 加密错误");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }
    public static KeyPair generateKeyPair() throws Exception {

        try {

            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");

            final int KEY_SIZE = 2048;// 没什么好说的了，这个值关系到块加密的大小，可以更改，但是不要太大，否则效率会低

            keyPairGen.initialize(KEY_SIZE, new SecureRandom());

            KeyPair keyPair = keyPairGen.generateKeyPair();

            System.out.println(keyPair.getPrivate().getAlgorithm());

            System.out.println(keyPair.getPublic());

            // Saving before returning means each call overwrites the RSAKeyStore file. Data
            // encrypted for an earlier pair can then no longer be decrypted by rsaDecrypt(String).
            saveKeyPair(keyPair);

            return keyPair;

        } catch (BaseException e) {

            throw new Exception(e.getMessage());

        }

    }
    public static RSAPrivateKey generateRSAPrivateKey(byte[] modulus, byte[] privateExponent) throws Exception {

        KeyFactory keyFac = null;

        try {

            keyFac = KeyFactory.getInstance("RSA");

        } catch (NoSuchAlgorithmException ex) {

            throw new Exception(ex.getMessage());

        }

        // new BigInteger(byte[]) reads two's-complement big-endian bytes, so a value whose first
        // byte has its top bit set becomes negative. For example, {0x80, 0x01} gives -32767 while
        // {0x00, 0x80, 0x01} gives 32769, so such moduli need a leading zero byte.
        RSAPrivateKeySpec privateKeySpec = new RSAPrivateKeySpec(new BigInteger(modulus), new BigInteger(
                privateExponent));

        try {

            return (RSAPrivateKey) keyFac.generatePrivate(privateKeySpec);

        } catch (InvalidKeySpecException ex) {

            throw new Exception(ex.getMessage());

        }
    }
    public static RSAPublicKey generateRSAPublicKey(byte[] modulus, byte[] publicExponent) throws Exception {

        KeyFactory keyFac = null;

        try {

            keyFac = KeyFactory.getInstance("RSA");

        } catch (NoSuchAlgorithmException ex) {

            throw new Exception(ex.getMessage());

        }

        RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(

                new BigInteger(modulus), new BigInteger(publicExponent));

        try {

            return (RSAPublicKey) keyFac.generatePublic(publicKeySpec);

        } catch (InvalidKeySpecException ex) {

            throw new Exception(ex.getMessage());

        }

    }

    private static Cipher getCipher(PrivateKey privateKey) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
        } catch (Exception e) {
            try {
                // The new Exception is thrown only to be caught at once and handed to sneakyThrow,
                // which rethrows it unchecked with the original failure as its cause.
                throw new Exception("初始化证书失败", e);
            } catch (Exception e1) {
                throw sneakyThrow(e1);
            }
        }
        return cipher;
    }

    public static KeyPair getKeyPair() throws Exception {
        KeyPair keyPair = null;
        try {
            FileInputStream fileIn = new FileInputStream(RSAKeyStore);
            try {
                ObjectInputStream objectIn = new ObjectInputStream(fileIn);
                try {
                    keyPair = (KeyPair) objectIn.readObject();
                } finally {
                    // Closing objectIn also closes fileIn, so the outer close then has no effect.
                    // The nested finally blocks still close the file if the ObjectInputStream
                    // constructor fails.
                    objectIn.close();
                }
            } finally {
                fileIn.close();
            }
        } catch (BaseException e) {
            throw new Exception("getKeyPair 错误");
        }
        return keyPair;
    }
    public static KeyPair getKeyPair(String rsakeyStore) throws Exception {
        KeyPair keyPair = null;
        try {
            FileInputStream fileIn = new FileInputStream(rsakeyStore);
            try {
                ObjectInputStream objectIn = new ObjectInputStream(fileIn);
                try {
                    keyPair = (KeyPair) objectIn.readObject();
                } finally {
                    objectIn.close();
                }
            } finally {
                fileIn.close();
            }
        } catch (BaseException e) {
            throw new Exception("getKeyPair 错误");
        }
        return keyPair;
    }

    public static String getKeyString(Key key) {
        // getEncoded gives X.509 bytes for a public key and PKCS#8 bytes for a private key, the
        // formats getPublicKey and getPrivateKey expect back.
        byte[] keyBytes = key.getEncoded();
        return Base64.encode(keyBytes);
    }

    public static PrivateKey getPrivateKey(String k) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes;
        keyBytes = Base64.decode(k);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }

    public static PublicKey getPublicKey(String key) {

        // Unlike getPrivateKey, which declares its checked exceptions, any failure here is
        // rethrown unchecked through sneakyThrow.
        try {
            byte[] keyBytes;
            keyBytes = Base64.decode(key);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void main(String[] args) throws Exception {
        // Round trip that needs a pair already saved at RSAKeyStore. It rebuilds the public key
        // from its Base64 string, encrypts "123" and decrypts it with rsaDecrypt; since enc has no
        // comma, the whole text is one piece.
        String keyString = getKeyString(getKeyPair().getPublic());

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(keyString));

        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);

        String msg = "123";

        System.out.println(msg);

        String enc = Base64.encode(encrypt(publicKey, msg.getBytes()));
        System.out.println(enc);

        String msg2 = rsaDecrypt(enc);
        System.out.println(msg2);

    }

    public static String rsaDecrypt(String enc) throws Exception {
        // Example: "A,,B" splits into "A", "" and "B", and the empty piece is skipped. A string of
        // only commas such as ",," splits into zero pieces, because String.split drops trailing
        // empty strings, and the method returns null.
        String[] encarry = enc.split(",");
        StringBuffer sbuffer = new StringBuffer();
        PrivateKey privateKey;
        try {
            // The key file is read before the empty check, so a missing or unreadable file fails
            // the call even when the input would give null.
            privateKey = getKeyPair().getPrivate();
        } catch (BaseException e1) {
            throw new Exception("getKeyPair().getPrivate() 错误");
        }
        if (encarry.length == 0) {
            return null;
        }
        Cipher cipher = getCipher(privateKey);
        for (int i = 0; i < encarry.length; i++) {
            String encstr = encarry[i];
            if (StringUtil.isEmpty(encstr)) {
                continue;
            }
            byte[] buf = decrypt(privateKey, Base64.decode(encstr), cipher);
            // Each piece's plaintext is decoded with the platform default charset and appended in
            // input order.
            sbuffer.append(new String(buf));
        }
        return sbuffer.toString();
    }
    /**
     * Same as rsaDecrypt(String), but the private key comes from the pair stored at rsakeyStore.
     */
    public static String rsaDecrypt(String rsakeyStore, String enc) throws Exception {
        String[] encarry = enc.split(",");
        StringBuffer sbuffer = new StringBuffer();
        PrivateKey privateKey;
        try {
            privateKey = getKeyPair(rsakeyStore).getPrivate();
        } catch (BaseException e1) {
            throw new Exception("getKeyPair().getPrivate() 错误");
        }
        if (encarry.length == 0) {
            return null;
        }
        Cipher cipher = getCipher(privateKey);
        for (int i = 0; i < encarry.length; i++) {
            String encstr = encarry[i];
            if (StringUtil.isEmpty(encstr)) {
                continue;
            }
            byte[] buf = decrypt(privateKey, Base64.decode(encstr), cipher);
            sbuffer.append(new String(buf));
        }
        return sbuffer.toString();
    }
    public static void saveKeyPair(KeyPair kp) throws IOException {
        // FileOutputStream replaces any existing file, and the pair is written as one serialized
        // KeyPair object that getKeyPair reads back.
        FileOutputStream fos = new FileOutputStream(RSAKeyStore);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            try {
                oos.writeObject(kp);
            } finally {
                oos.close();
            }
        } finally {
            fos.close();
        }
    }

    // 原样抛出异常，无需在方法上声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the unchecked cast passes the
        // compiler, and since generics are erased the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
