/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Both directions build the key through getKey and use the same
 * constant iv, so output of encrypt only decrypts with the same mkey string. Any exception in
 * either direction prints a stack trace and returns null instead of throwing.
 */
package com.fenbetor.ylzpayment.sdk.util.aes;

import com.fenbetor.ylzpayment.sdk.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES
{
	
	//设置iv偏移量
	private static final String iv = "0102030405060708";
	
   //解密
    public static String decrypt(String mkey,String encrData)
    {
        try
        {
            SecretKeySpec skeySpec = getKey(mkey);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            
            //使用CBC模式，需要一个向量iv
            
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            
            // Malformed Base64, a ciphertext length that is not a multiple of 16, or a failed
            // padding check makes this throw, which ends in the catch and a null result.
            byte[] decrBytes = cipher.doFinal(Base64.decode(encrData));
            return new String(decrBytes,"UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
	
	//加密
    public static String encrypt(String mkey,String content)
    {
        try
        {
            SecretKeySpec skeySpec = getKey(mkey);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            
            //使用CBC模式，需要一个向量iv
            
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes, so 20 UTF-8
            // bytes become 32 and 32 bytes become 48, before Base64 adds about a third.
            byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
            return Base64.encode(encrypted);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Builds an AES-128 key from the string's bytes in the platform default charset. A 20-byte
     * string keeps bytes 0 to 15 and drops the rest, while a 10-byte string leaves bytes 10 to 15
     * as zero, so two keys that share their first 16 bytes give the same key.
     */
    private static SecretKeySpec getKey(String strKey)
    {

        byte[] arrBTmp = strKey.getBytes();
        byte[] arrB = new byte[16]; // 创建一个空的16位字节数组（默认值为0）

        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++)
        {
            arrB[i] = arrBTmp[i];
        }
        return new SecretKeySpec(arrB, "AES");

    }
    
    public static void main(String[] args) {
        
        String mkey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC46JsJg4FD3a1PYbi1VuHPpVWRYS3pVtLLJtg5b2+by2SATeC6VPveEjLW6CN1Fnx/vOsPDU9CXZj8MNDziumezleXzV6BNUrOP5C2ngtdpKCngGWl2glVU1sWtTVOUexK4OoXjOhzqw0r8XRQJLNlNBvZQN8baQb4fwE1cksISwIDAQAB";
        
        String sourcestr = "{\"body\":\"人民医院主任号\",\"flagTime\":\"201505190944444\",\"mId\":\"YOUR_MERCHANT_ID\",\"notifyBackUrl\":\"http://www.baidu.com/back\",\"notifyFrontUrl\":\"http://www.baidu.com/front\",\"openId\":\"YOUR_OPEN_ID\",\"orderType\":\"003\",\"outTradeNo\":\"yjy201505190944444\",\"payDelayTime\":\"30\",\"price\":\"10\",\"quantity\":\"1\",\"sellerId\":\"YOUR_SELLER_ID\",\"service\":\"payOrder\",\"sign\":\"bC/811TBBCDSUr2pAXIkHZJDzRgM90IUdGIB5wsnVoZ/TTvWrpF6Gb/E4CsTXlgXHvE51tn1Qp9cKfL3iLXWG1tDXHAlvsh4Xpjlcj53zYpzGEqx01Lsa9KoNktw5bKgR3kpTMmZoivhiboAd236S9I3jB8tbckifVLwEXp+fPI=\",\"subject\":\"挂号费\",\"totalFee\":\"10.00\"}";
        // Doubling twice leaves four copies of the sample JSON, which gives the round trip printed
        // below a longer plaintext.
        for (int i = 0; i < 2; i++) {
            sourcestr=sourcestr+sourcestr;
        }
        System.out.println("密钥："+mkey);
        //密文
        String encryptString = AES.encrypt(mkey, sourcestr);
        //明文
        String decryptString = AES.decrypt(mkey, encryptString);
        System.out.println("AES加密");
        System.out.println("明文位长度:"+sourcestr.getBytes().length);
        System.out.println("明文长度:"+sourcestr.length());
        System.out.println("密文长度-->"+encryptString.length());
        System.out.println("加密前明文-->"+sourcestr);
        System.out.println("解密后明文-->"+decryptString);
    }
    
}
