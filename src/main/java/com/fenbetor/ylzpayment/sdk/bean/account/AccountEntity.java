/*
 * Serializable account details: an open id, a sign token, a link status, a login time and a list
 * of linked accounts.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import java.io.Serializable;
import java.util.List;

/**
 * 账户信息；linkInfo "00" 未开户，"01" 单账户，"02" 多账户（onlineUserLinkDto）
 */
public class AccountEntity implements Serializable {

    private String openId;
    private String signTn;
    private String linkInfo;
    private String loginTime;
    /**
     * OnlineUserLink is also Serializable, so the whole entity can go through Java serialization;
     * the list is null if it was never filled.
     */
    private List<OnlineUserLink> onlineUserLinkDto;

    public String getOpenId() {
        return openId;
    }

    public String getSignTn() {
        return signTn;
    }

    public String getLinkInfo() {
        return linkInfo;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public List<OnlineUserLink> getOnlineUserLinkDto() {
        return onlineUserLinkDto;
    }
}
