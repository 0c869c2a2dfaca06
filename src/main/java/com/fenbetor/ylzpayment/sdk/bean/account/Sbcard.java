/*
 * A response holder with an error code and an entity of card numbers; it has no message field.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

/**
 * 社保卡号查询返回信息（sscard）
 */
public class Sbcard {

    private String errorcode;
    private SbcardEntity entity;

    public String getErrorcode() {
        return errorcode;
    }

    public SbcardEntity getEntity() {
        return entity;
    }
}
