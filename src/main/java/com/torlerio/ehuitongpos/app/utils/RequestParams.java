/*
 * A serializable bean carrying one request envelope: protocol metadata (version, signature and
 * encryption type, terminal, timestamp, app id, transaction type), the payload as a plain object
 * or as encrypted text, a sub-page flag and two loose maps. Callers fill it through setters. The
 * getParamsAs* helpers read string values by key from the extra map and give back empty text or
 * zero when a key is absent.
 */
package com.torlerio.ehuitongpos.app.utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * @ClassName: RequestParams
 * @description: 接口统一java bean
 */
public class RequestParams implements Serializable{
    private static final long serialVersionUID = 1L;
    private String version;     //版本号
    private String signType;    //签名类型
    private String sign;        //签名
    private String encryptType; //加密类型
    private String termNo;
    private String timestamp;   //时间戳
    private String appId;
    private String transType;   //交易类型
    private Object param;       //请求参数
    private String encryptData; //加密数据
    private Boolean isSub2Page;
    /**
     * Sole source for the getParamsAs* helpers, which dereference it without a null check, so it
     * must be set before any of them is called.
     */
    private Map<String,Object> extenalMap;//其他参数，按key取值
    private Map<String,Object> pageParams;//分页参数

    public RequestParams(){

    }

    public String getAppId() {
        return appId;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public Map<String, Object> getExtenalMap() {
        return extenalMap;
    }

    public Map<String, Object> getPageParams() {
        return pageParams;
    }

    public Object getParam() {
        return param;
    }

    /**
     * Delegates to getParamsAsStr, so a missing key gives ZERO rather than null. For example
     * "12.50" parses to 12.50. A value that is not numeric text makes the BigDecimal constructor
     * throw NumberFormatException.
     */
    public BigDecimal getParamsAsBigDecimal(String key){
        String val = getParamsAsStr(key);
        if(StringUtil.isEmpty(val)){
            return BigDecimal.ZERO;
        }
        return new BigDecimal(val);
    }

    /**
     * A missing key or a stored null yields "". Any other value is cast to String, so a value
     * stored as, say, an Integer throws ClassCastException here.
     */
    public String getParamsAsStr(String key){
        Object obj = extenalMap.get(key);
        if(obj == null){
            return "";
        }
        return (String)obj;
    }
    /**
     * 去除两端空格后的值
     */
    public String getParamsAsTrimStr(String key){
        Object obj = extenalMap.get(key);
        if(obj == null){
            return "";
        }
        return ((String)obj).trim();
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTermNo() {
        return termNo;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTransType() {
        return transType;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the boxed field, which is null until setSub2Page runs, so unboxing it in a condition
     * would throw.
     */
    public Boolean isSub2Page() {
        return isSub2Page;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setExtenalMap(Map<String, Object> extenalMap) {
        this.extenalMap = extenalMap;
    }

    public void setPageParams(Map<String, Object> pageParams) {
        this.pageParams = pageParams;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSub2Page(Boolean sub2Page) {
        isSub2Page = sub2Page;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
