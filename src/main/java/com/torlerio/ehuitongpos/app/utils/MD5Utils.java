/*
 * Computes lowercase hex MD5 digests of strings, byte arrays and files. It uses one MessageDigest
 * held in a static field and created once when the class loads. The methods that touch it are
 * static synchronized, so concurrent update and digest calls cannot mix inputs, and each digest()
 * call resets it for the next caller. getMD5String(String) is not synchronized itself; it only
 * reaches the digest through the synchronized byte overload.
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

public class MD5Utils {

    private static MessageDigest messagedigest = null;

    private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    static {
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {
        }
    }

    /**
     * Masking with 0xf0 before the shift keeps a negative byte from sign-extending into a negative
     * index. Example: byte 0xA7 (-89) gives (0xA7 & 0xf0) >> 4 = 10, which is 'a', and 0xA7 & 0xf
     * = 7, which is '7', so the output is "a7".
     */
    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        char c0 = hexDigits[(bt & 0xf0) >> 4];
        char c1 = hexDigits[bt & 0xf];
        stringbuffer.append(c0);
        stringbuffer.append(c1);
    }

    private static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * Converts n bytes starting at offset m. The buffer is sized 2 * n because every byte becomes
     * two characters.
     */
    private static String bufferToHex(byte bytes[], int m, int n) {
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }


    public static boolean checkPassword(String password, String md5PwdStr) {
        String s = getMD5String(password);
        return s.equals(md5PwdStr);
    }
    public static synchronized String getFileMD5String(File file)throws IOException {
        String result=null;
        FileInputStream fis=null;
        try{
            fis = new FileInputStream(file);
            FileChannel ch=fis.getChannel();
            long currentLength=file.length();
            // FileChannel.map cannot map more than Integer.MAX_VALUE bytes, so larger files return
            // null; the finally block still closes the stream.
            if(currentLength > Integer.MAX_VALUE) return null;
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, currentLength);
            messagedigest.update(byteBuffer);
            result=bufferToHex(messagedigest.digest());
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            if(fis !=null){
                fis.close();
            }
        }
        return result;
    }
    public static String getMD5String(String s) {
        String result=null;
        try {
            result=getMD5String(s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static synchronized String getMD5String(byte bytes[]) {
        messagedigest.update(bytes);
        return bufferToHex(messagedigest.digest());
    }

    public static boolean verify(String s, String ms5Str) {
        String s1 = getMD5String(s);
        return s1.equals(ms5Str);
    }

    public static void main(String args[]) {
        long start = System.currentTimeMillis();
        String s = "bankCardNo=6200000000000000000&bankCardType=01&bankHolderIdNo=110101199001010000&bankHolderName=张三&bankPhoneNo=13800000000&bankType=0001&flagTime=201505141753&mId=0000000000&outTradeNo=test201505141753000&service=quickPayTradeSMS&tn=testtoken000000000000000000000000000000000&totalAmt=1.0&tranAmt=1.0";
        String ms5Str=MD5Utils.getMD5String(s);
        long end = System.currentTimeMillis();
        System.out.println("md5:"+ms5Str);
        // Integer division by 1000 reports whole seconds, so a hash that takes 250 ms prints
        // time:0s.
        System.out.println("time:"+((end-start)/1000)+"s");
    }

}
