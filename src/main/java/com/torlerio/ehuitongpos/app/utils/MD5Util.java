/*
 * Computes MD5 digests of strings, byte arrays and whole files, returned in the text form produced
 * by DataFormater.byte2hex. Each call gets its own MessageDigest, so calls share no state.
 * checkPassword hashes the plain text and compares with equals, so the stored value must match
 * byte2hex's output exactly, letter case included.
 */
package com.torlerio.ehuitongpos.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static boolean checkPassword(String password, String md5PwdStr)
    {
        String s = encrypt(password);
        return s.equals(md5PwdStr);
    }

    public static String encrypt(File file) throws IOException
    {
        FileInputStream fis = new FileInputStream(file);
        MappedByteBuffer byteBuffer;
        try {
            FileChannel ch = fis.getChannel();
            byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
        } catch (IOException e) {
            fis.close();
            throw e;
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("初始化失败，MessageDigest不支持MD5Util，原因是：" + e.getMessage());
        }
        // Closing the stream does not invalidate the mapped buffer, which stays valid after its
        // channel closes, so hashing it afterwards still works.
        fis.close();
        md5.update(byteBuffer);
        return DataFormater.byte2hex(md5.digest());
    }

    public static String encrypt(String password)
    {
        String s = null;
        try {
            // Encoded as UTF-8, so non-ASCII text is hashed as its UTF-8 bytes.
            s = encrypt(password.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            System.out.println("密码验证出异常了");
            s = "";
        }

        return s;
    }

    public static String encrypt(byte[] origBytes)
    {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("初始化失败，MessageDigest不支持MD5Util，原因是：" + e.getMessage());
        }
        md5.update(origBytes);
        return DataFormater.byte2hex(md5.digest());
    }
}
