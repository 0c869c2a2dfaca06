/*
 * A response holder with an error code, a message and an AccountEntity; unlike CommonMessage, it
 * is not Serializable.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

/**
 * 登录/开户返回信息 {errorcode, message, entity}
 */
public class Account {

    private String errorcode;
    private String message;
    private AccountEntity entity;

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    public AccountEntity getEntity() {
        return entity;
    }
}
