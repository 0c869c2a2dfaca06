/*
 * Collects business, outer, page and extension parameters through chained calls, and build() turns
 * them into a signed, partly encrypted request map. build assembles a header from appId,
 * transType, timestamp, signType and encryptType, then adds the outer parameters and the
 * serialized business and page parameters. It signs that header with getSign, AES-encrypts the
 * business parameters as JSON, and drops the plain "param" entry before returning. withTransType
 * must be called before build. build adds sessionId to the business map, so a reused builder keeps
 * it.
 */
package com.torlerio.ehuitongpos.mvp.model.api.req;

import com.alibaba.fastjson.JSON;
import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.app.utils.SecurityUtil;
import com.torlerio.ehuitongpos.app.utils.Signature;
import com.torlerio.ehuitongpos.app.utils.StringUtil;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.lorvivan.ehui.utils.MD5Utils;
import com.lorvivan.ehui.utils.SignatureUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.cryptoLib.sm3.SM3Utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import timber.log.Timber;

/**
 * 请求参数构建
 */
public class RequestParamsBuilder {

    /**
     * When null or empty at build time, Api.APP_ID is used instead.
     */
    private String appId;
    //默认
    private String signType = "MD5";
    //默认
    private String encryptType = "AES";
    /**
     * Required; build fails while this is null.
     */
    private String transType;
    //业务参数
    private Map<String, Object> params = new TreeMap<>();
    //外部加密参数
    private Map<String, Object> outerParams = new TreeMap<>();
    //分页参数
    private Map<String, String> pageParams;
    /**
     * Created on first use; never signed, and sent as "externalMap" only when non-empty.
     */
    private Map<String, Object> extendMap;

    //签名时需忽略的字段
    private static List<String> fixIgnoreSign = new ArrayList<>();

    static {
        fixIgnoreSign.add("sign");
        fixIgnoreSign.add("encryptData");
        fixIgnoreSign.add("externalMap");
    }

    //进行AES加密
    private String getEncryptData(Map<String, Object> params) throws
            UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Only the business parameters are encrypted; outer, page and extension parameters travel
        // in clear.
        String paramsStr = JSON.toJSONString(params);
        return SecurityUtil.encryptByAES(paramsStr, Api.APP_SECRET, Api.APP_ID);
    }

    private String getTimeStamp() {
        // Fourteen digits on a 24-hour clock in the device's default time zone. A new formatter is
        // made on each call, so no SimpleDateFormat state is shared.
        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFmt.format(System.currentTimeMillis());
    }

    //扩展参数
    public RequestParamsBuilder appendExtend(String key, Object value) {
        if (extendMap == null)
            extendMap = new TreeMap<>();
        extendMap.put(key, value);
        return this;
    }

    //外部加密参数
    public RequestParamsBuilder appendOuter(String key, Object value) {
        // Merged into the header after the standard keys, so an outer key such as "timestamp" or
        // "signType" replaces the built value. It is also signed.
        outerParams.put(key, value);
        return this;
    }

    //分页参数
    public RequestParamsBuilder appendPage(String key, String value) {
        // Page parameters are signed in their serialized form and sent as a plain map.
        if (pageParams == null)
            pageParams = new TreeMap<>();
        pageParams.put(key, value);
        return this;
    }

    /**
     * 添加业务参数
     *
     * @param key
     * @param value
     */
    public RequestParamsBuilder appendParams(String key, Object value) {
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        Map<String, Object> ret = new TreeMap<>();
        try {

            Map<String, Object> xReq = new TreeMap<>();
            //appId系统
            xReq.put("appId", StringUtil.isEmpty(appId) ? Api.APP_ID : appId);
            if (transType != null) {
                xReq.put("transType", transType);
            } else {
                // This exception is caught below and rethrown wrapped in another RuntimeException.
                throw new RuntimeException("transType not be null");
            }
            xReq.put("timestamp", getTimeStamp());
            xReq.put("signType", signType);
            xReq.put("encryptType", encryptType);
            xReq.putAll(outerParams);

            if (!params.containsKey("sessionId")) {
                // The session id comes from SPHelper unless the caller set one, and it is written
                // into the builder's own map.
                params.put("sessionId", SPHelper.getSessionId());
            }
            // "param" is in the header only so the signature covers the business parameters; it is
            // removed at 447 so their plain form is not sent.
            xReq.put("param", Signature.getValue(params));
            if (pageParams != null && pageParams.size() > 0) {

                xReq.put("pageParam", Signature.getValue(pageParams));
            }
            Timber.d(JSON.toJSONString(xReq));
            Timber.d(JSON.toJSONString(params));

            // Must run before "param" is removed, or the signature would no longer cover the
            // business parameters.
            ret.put("sign", getSign(xReq, Api.APP_SECRET));
            ret.put("encryptData", getEncryptData(params));
            xReq.remove("param");
            ret.putAll(xReq);
            if (extendMap != null && extendMap.size() > 0) {
                ret.put("externalMap", extendMap);
            }

            if (pageParams != null && pageParams.size() > 0) {
                // Replaces the serialized "pageParam" copied from the header with the raw map.
                ret.put("pageParam", pageParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Checked crypto exceptions and the missing transType error all reach the caller as
            // RuntimeException.
            throw new RuntimeException(e);
        }
        return ret;
    }

    //根据xReq签名
    public String getSign(Map<String, Object> params, String appSecret) {

        if (params == null) {
            return "";
        }

        Map<String, Object> signMap = new TreeMap<>(params);
        //指定忽略的签名字段
        for (String ignoreKey : fixIgnoreSign) {
            signMap.remove(ignoreKey);
        }

        List<String> ret = new ArrayList<>();
        Set<Map.Entry<String, Object>> entryseSet = signMap.entrySet();
        for (Map.Entry<String, Object> entry : entryseSet) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (!StringUtils.isEmpty(SignatureUtils.getValue(value))) {
                ret.add(key + "=" + value + "&");
            }
        }

        int size = ret.size();
        String[] array = new String[size];
        StringBuilder sb = new StringBuilder();

        array = ret.toArray(array);
        // The sort is case-insensitive over whole "key=value&" strings, unlike the TreeMap's
        // case-sensitive order. "appId=…" sorts before "Zeta=…" here, though the TreeMap puts
        // "Zeta" first.
        Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);

        for (int i = 0; i < size; i++) {
            sb.append(array[i]);
        }

        String en = sb.toString() + "key=" + appSecret;

        String origin = en;
        // The hash is chosen from the map's signType, so an outer override of signType also
        // changes the algorithm.
        String signType = (String) signMap.get("signType");
        System.out.println("before sign=" + sb.toString());

        // An empty signType or "MD5" gives uppercase MD5; "SM3" uses SM3Utils.
        if (!StringUtils.isEmpty(signType) && !"MD5".equals(signType)) {

            if ("SM3".equals(signType)) {
                en = SM3Utils.encrypt(origin);
            }
        } else {
            en = MD5Utils.getMD5String(origin).toUpperCase();
        }

        return en;
    }

    public RequestParamsBuilder withSignType(String signType) {
        this.signType = signType;
        return this;
    }

    /**
     * Changes only the header value; getEncryptData calls the AES routine regardless.
     */
    public RequestParamsBuilder withEncryptType(String encryptType) {
        this.encryptType = encryptType;
        return this;
    }

    public RequestParamsBuilder withTransType(String transType) {
        this.transType = transType;
        return this;
    }

    /**
     * A null or empty value falls back to Api.APP_ID when build runs.
     */
    public RequestParamsBuilder withAppId(String appId) {
        this.appId = appId;
        return this;
    }
}
