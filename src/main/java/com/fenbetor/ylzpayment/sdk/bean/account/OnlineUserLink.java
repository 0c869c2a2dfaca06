/*
 * A Serializable record of one linked account: mobile phone, id number, card number and user name,
 * all plain strings that the getters return unchanged.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import java.io.Serializable;

/**
 * 用户关联的账户
 */
public class OnlineUserLink implements Serializable {

    private String mobilePhone;
    private String idNo;
    private String cardNo;
    private String userName;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getUserName() {
        return userName;
    }
}
