/*
 * Holds the fields of a create-order result as strings with plain setters and getters, alongside
 * whatever BaseBean contributes. The sample lists balanceState 0 and isNew 1 with the other keys
 * empty. mobilePhone is not in the sample, so a Gson-style mapper leaves it null when the key is
 * absent.
 */
package com.fenbetor.ylzpayment.sdk.bean.order;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

public class CreateOrderEntity extends BaseBean {


    /**
     * balanceState : 0
     * cardNo :
     * flagTime :
     * isNew : 1
     * orderFormNo :
     * outTradeNo :
     * signTn :
     * userId :
     */

    private String balanceState;
    /**
     * Like most fields here, its sample value is empty, so after mapping callers should expect ""
     * or null.
     */
    private String cardNo;
    private String flagTime;
    /**
     * Kept as a String, so checks against values such as the sample's 1 must compare text, for
     * example "1".equals(isNew), not numbers.
     */
    private String isNew;
    private String orderFormNo;
    private String outTradeNo;
    private String signTn;
    /**
     * Not listed in the sample above; it stays null unless the response carries the key or
     * setMobilePhone is called.
     */
    private String mobilePhone;
    private String userId;

    public void setBalanceState(String balanceState) {
        this.balanceState = balanceState;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setFlagTime(String flagTime) {
        this.flagTime = flagTime;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setOrderFormNo(String orderFormNo) {
        this.orderFormNo = orderFormNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setSignTn(String signTn) {
        this.signTn = signTn;
    }

    /**
     * Plain store; the number is not formatted or validated.
     */
    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBalanceState() {
        return balanceState;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getFlagTime() {
        return flagTime;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getOrderFormNo() {
        return orderFormNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getSignTn() {
        return signTn;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Prints only this class's own fields; nothing from BaseBean appears, because super.toString()
     * is not called.
     */
    @Override
    public String toString() {
        return "CreateOrderEntity{" +
                "balanceState='" + balanceState + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", flagTime='" + flagTime + '\'' +
                ", isNew='" + isNew + '\'' +
                ", orderFormNo='" + orderFormNo + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", signTn='" + signTn + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
