/*
 * Carries the outcome of a payment call: an integer code, a message, a success flag, an untyped
 * sources payload, and openid and method strings. The static constants name the code values. The
 * class only stores and returns what callers set.
 */
package com.fenbetor.ylzpay.bean;

/**
 * 支付的状态码
 */
public class RespBean {

    /**
     * Nine of the fourteen codes form the run 6001 to 6009. The rest are 4000, 8000, 8888, 9000
     * and 9999, so a new code must not reuse any of these.
     */
    public static final int ERR_OK = 9000;
    public static final int ERR_FAILURE = 4000;
    public static final int ERR_DOING = 8000;
    public static final int ERR_USER_CANCEL = 6001;
    public static final int ERR_NET_ERROR = 6002;
    public static final int ERR_AUTH_DENIED = 6003;
    public static final int ERR_NO_RESULT = 6004;
    public static final int ERR_LACK_PARAM = 6005;
    public static final int errcode_unknown = 6006;
    public static final int ERR_NO_CHARGENO = 6007;
    public static final int ERR_YLZ_ERR = 6008;
    public static final int ERR_WX_ERR = 6009;
    public static final int ERR_INNER_ERR = 8888;
    public static final int HAS_RESULT = 9999;
    /**
     * A plain int defaulting to 0, which matches none of the constants, so an unset response
     * cannot read as ERR_OK.
     */
    private int errCode;
    private String message;
    /**
     * Defaults to false and is set independently of errCode. Nothing here keeps the two
     * consistent, so callers must set both.
     */
    private boolean success;
    /**
     * May hold any object. Its type is decided by whoever fills the response.
     */
    private Object sources;
    private String openid;
    private String method;


    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getSources() {
        return sources;
    }

    public String getOpenid() {
        return openid;
    }

    public String getMethod() {
        return method;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSources(Object sources) {
        this.sources = sources;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public String toString() {
        return "RespBean{" +
                "errCode=" + errCode +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", sources=" + sources +
                ", openid='" + openid + '\'' +
                ", method='" + method + '\'' +
                '}';
    }
}
