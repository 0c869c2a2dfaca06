/*
 * Holds one bill record as the server returns it, with every field a String except the amount,
 * plus an accessor for each. Identity rests on three identifiers: equals compares chargeNo,
 * channelNo and merchChargeNo null-safely, and hashCode hashes the same three. Two instances built
 * from separate responses for the same bill are therefore equal and collapse to one entry in a
 * HashSet or as a HashMap key. The other fields, including amounts and status, play no part in
 * equality.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

public class BillDetail implements Serializable {
    private String accountType;
    private String appId;
    private String appName;
    /**
     * The only numeric field. refundedAmt, refundingAmt, refundCount and totalCnt are Strings, so
     * arithmetic with them needs parsing first.
     */
    private double chargeAmt;
    private String chargeNo;
    private String chargeSource;
    private String chargeStat;
    private String chargeTime;
    private String channelId;
    private String channelName;
    private String channelNo;
    private String doneTime;
    private String externalInfo;
    private String externalNo;
    private String merchChargeNo;
    private String merchCode;
    private String operatorId;
    private String operatorName;
    private String optional;
    private String payTime;
    private String payer;
    private String payerId;
    private String refundCount;
    private String refundedAmt;
    private String refundingAmt;
    private String totalCnt;
    private String transDate;
    private String transTime;
    private String webUrl;

    /**
     * Returns true only when the other object is a BillDetail and all three identifiers match. For
     * example, two bills with chargeNo A, channelNo null and merchChargeNo M are equal, but
     * setting either channelNo to X makes them unequal. The check is instanceof rather than
     * getClass, so a subclass instance can equal a BillDetail.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof BillDetail) {
            if (same(((BillDetail) obj).getChargeNo(), getChargeNo())
                    && same(((BillDetail) obj).getChannelNo(), getChannelNo())
                    && same(((BillDetail) obj).getMerchChargeNo(), getMerchChargeNo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null-safe string comparison: two nulls count as the same, a null and a non-null do not, and
     * otherwise String.equals decides.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Uses Objects.hash over the same three fields that equals compares, so equal bills always
     * share a hash code. With all three null, the hash is the same on every call.
     */
    public int hashCode() {
        return java.util.Objects.hash(chargeNo, channelNo, merchChargeNo);
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public double getChargeAmt() {
        return chargeAmt;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public String getChargeSource() {
        return chargeSource;
    }

    public String getChargeStat() {
        return chargeStat;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public String getExternalInfo() {
        return externalInfo;
    }

    public String getExternalNo() {
        return externalNo;
    }

    public String getMerchChargeNo() {
        return merchChargeNo;
    }

    public String getMerchCode() {
        return merchCode;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOptional() {
        return optional;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayer() {
        return payer;
    }

    public String getPayerId() {
        return payerId;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public String getRefundedAmt() {
        return refundedAmt;
    }

    public String getRefundingAmt() {
        return refundingAmt;
    }

    public String getTotalCnt() {
        return totalCnt;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Stores the amount as a double, so a value such as 0.1 is held in binary floating point and
     * not exactly.
     */
    public void setChargeAmt(double chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    /**
     * chargeNo is part of equals and hashCode. Changing it while the object sits in a hash-based
     * collection leaves it filed under its old hash, and lookups will miss it.
     */
    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }


    public void setChargeSource(String chargeSource) {
        this.chargeSource = chargeSource;
    }

    public void setChargeStat(String chargeStat) {
        this.chargeStat = chargeStat;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Same rule as setChargeNo: channelNo feeds equality and the hash.
     */
    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
    }

    public void setExternalInfo(String externalInfo) {
        this.externalInfo = externalInfo;
    }

    public void setExternalNo(String externalNo) {
        this.externalNo = externalNo;
    }

    /**
     * Same rule as setChargeNo: merchChargeNo feeds equality and the hash.
     */
    public void setMerchChargeNo(String merchChargeNo) {
        this.merchChargeNo = merchChargeNo;
    }

    public void setMerchCode(String merchCode) {
        this.merchCode = merchCode;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public void setRefundedAmt(String refundedAmt) {
        this.refundedAmt = refundedAmt;
    }

    public void setRefundingAmt(String refundingAmt) {
        this.refundingAmt = refundingAmt;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
