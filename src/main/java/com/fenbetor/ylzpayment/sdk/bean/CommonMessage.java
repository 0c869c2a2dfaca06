/*
 * A Serializable response holder with an error code and a message; the getters return null for
 * fields that were never filled.
 */
package com.fenbetor.ylzpayment.sdk.bean;

/**
 * 通用返回信息 {errorcode, message}
 */
public class CommonMessage extends BaseBean {

    private String errorcode;
    private String message;

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }
}
