/*
 * A response holder that pairs an error code and a message with a BankTypeEntity for the queried
 * card.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

/**
 * 根据卡号查询的银行卡类型返回信息（queryBankCardType）
 */
public class BankType {

    private String errorcode;
    private String message;
    private BankTypeEntity entity;

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    public BankTypeEntity getEntity() {
        return entity;
    }
}
