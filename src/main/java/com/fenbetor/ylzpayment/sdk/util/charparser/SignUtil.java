/*
 * Builds the JSON body for POST requests. getRequest first adds common merchant and user fields
 * from PayWomen and an MD5 sign over RSA.getContent, while getRsaRequest skips that step. Both
 * wrap the map under "param", as AES ciphertext of its JSON when GlobalNames.isEncrypt is set and
 * as the map itself otherwise. Both also put payKey under "key", encrypted by RSA.encrypt with
 * GlobalNames.publicKey.
 */
package com.fenbetor.ylzpayment.sdk.util.charparser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.Logs;
import com.fenbetor.ylzpayment.sdk.util.MD5Utils;
import com.fenbetor.ylzpayment.sdk.util.RSA;
import com.fenbetor.ylzpayment.sdk.util.aes.AES;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * <br>
 * 类描述:生成签名
 */
public class SignUtil {


    /**
     * 功能描述: 获取post请求参数
     *
     * @param parameters 参数
     * @param payKey     支付密钥
     * @return the string
     */
    public static String getRequest(Map<String, String> parameters, String payKey) {

        // A null map becomes an empty TreeMap. A map passed in is changed in place by
        // getRequestMap, which adds the common fields and the sign.
        if (parameters == null) {
            parameters = new TreeMap<>();
        }
        Map<String, Object> paramsMap = getRequestMap(parameters, payKey);
        String param = new Gson().toJson(paramsMap);
        Logs.d("connect", "加密后：" +param);
        return param;
    }

    /**
     * 描述: 获取post请求参数
     *
     * @param parameters 参数集合
     * @param payKey     支付密钥
     * @return 参数集合 request map
     */
    private static Map<String, Object> getRequestMap(Map<String, String> parameters, String payKey) {

        // These puts overwrite any caller value for the same keys, so the signed content carries
        // the current PayWomen values and signType MD5.
        parameters.put("mId", PayWomen.mid);
        parameters.put("ol", PayWomen.mOl);
        parameters.put("signTn", PayWomen.getSignTn);
        parameters.put("signType", "MD5");
        parameters.put("openId", PayWomen.mOpenid);
        // Removing an earlier sign keeps it out of the content string built from the map on the
        // next line.
        if(!TextUtils.isEmpty(parameters.get("sign"))) {
            parameters.remove("sign");
        }
        String signString = RSA.getContent(parameters);
        Logs.d("connect", "content:" + signString);

        parameters.put("sign", MD5Utils.getMD5String(signString));

        Map<String, Object> requestMap = new TreeMap<>();

        if (GlobalNames.isEncrypt) {
            String encrypStr = AES.encrypt(payKey, new Gson().toJson(parameters));
            requestMap.put("param", encrypStr);
        } else {
            requestMap.put("param", parameters);
        }
        // The AES key used for param goes out in "key", encrypted with GlobalNames.publicKey.
        requestMap.put("key", RSA.encrypt(payKey, GlobalNames.publicKey, "UTF-8"));
        return requestMap;
    }

    /**
     * 描述:获取未签名的post请求参数
     *
     * @param parameters 参数
     * @param key        支付密钥
     * @return request rsa map
     */
    private static Map<String, Object> getRequestRsaMap(Map<String, String> parameters, String key) {
        Map<String, Object> requestRsaMap = new HashMap<>();
        if (GlobalNames.isEncrypt) {
            String encrypStr = AES.encrypt(key, new Gson().toJson(parameters));
            requestRsaMap.put("param", encrypStr);
        } else {
            requestRsaMap.put("param", parameters);
        }
        requestRsaMap.put("key", RSA.encrypt(key, GlobalNames.publicKey, "UTF-8"));
        return requestRsaMap;
    }

    /**
     * 描述:生成未签名的请求参数
     *
     * @param parameters 参数
     * @param payKey     支付密钥
     * @return rsa request
     */
    public static String getRsaRequest(Map<String, String> parameters, String payKey) {
        if (parameters == null) {
            parameters = new TreeMap<>();
        }
        Map<String, Object> paramsMap = getRequestRsaMap(parameters, payKey);
        return new Gson().toJson(paramsMap);
    }

}
