/*
 * A response holder that pairs an error code and a message with a BankEntity, which wraps the bank
 * list.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

/**
 * 银行列表返回信息（queryBankList）
 */
public class Bank {

    private String errorcode;
    private String message;
    private BankEntity entity;

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    public BankEntity getEntity() {
        return entity;
    }
}
