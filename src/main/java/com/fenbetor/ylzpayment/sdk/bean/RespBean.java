/*
 * Carries one result as an error code, a message and a success flag, plus named integer codes
 * meant for errCode. Implementing Serializable lets an instance travel through Java serialization.
 */
package com.fenbetor.ylzpayment.sdk.bean;

import java.io.Serializable;

public class RespBean implements Serializable{


    /**
     * Sits apart from both code groups.
     */
    public static final int HAS_RESULT = 9999;

    public static final int ERR_OK = 9000;
    public static final int ERR_DOING = 8000;
    public static final int ERR_FAILURE = 4000;
    public static final int ERR_SING_ERROR = 4001;
    public static final int ERR_PAY_ERROR = 4002;
    public static final int ERR_JKT_ORDER_HAS_PAY = 8888;
    //本地错误
    public static final int ERR_USER_CANCEL = 6001;
    public static final int ERR_NET_ERROR = 6002;
    public static final int ERR_AUTH_DENIED = 6003;
    public static final int ERR_NO_RESULT = 6004;
    public static final int ERR_LACK_PARAM = 6005;
    public static final int errcode_unknown = 6006;
    public static final int ERR_NO_CHARGENO = 6007;
    public static final int ERR_YLZ_ERR = 6008;

    /**
     * errCode, message and success are set independently; no setter checks them against each other
     * or against the constants above.
     */
    private int errCode;
    private String message;
    private boolean success;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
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
}
