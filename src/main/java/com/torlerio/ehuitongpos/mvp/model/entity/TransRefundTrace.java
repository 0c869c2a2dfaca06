/*
 * Mutable serializable record for a single refund entry. It holds the app, channel, merchant and
 * user identifiers, the charge it refers to, the refund number and sequence, the status, the apply
 * and refund timestamps, and the refunded amount. There is no logic: every setter stores its
 * argument unchanged with no validation. TransactionDetail groups a list of these records under
 * one charge.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

public class TransRefundTrace implements Serializable {
    private String appId;
    private String applyDate;
    private String applyTime;
    private String bigChannelName;
    private String channelId;
    private String channelNo;
    /**
     * Both the charge number and the merchant's charge number are plain strings. Nothing here
     * checks that they match the charge that a TransactionDetail pairs this trace with.
     */
    private String chargeNo;
    private String merchChargeNo;
    private String merchCode;
    private String merchRefundNo;
    /**
     * The one numeric field is a primitive double, so it reads 0.0 until set and a missing amount
     * looks the same as a zero refund. Binary floating point also cannot hold most decimal
     * fractions exactly: 0.1 + 0.2 gives 0.30000000000000004, unlike the BigDecimal totals in
     * TransactionCount.
     */
    private double refundAmt;
    /**
     * The apply step and the refund step each keep their date and time as separate unparsed
     * strings. Any format, or ordering between them, is left to whoever fills the record and
     * whoever reads it.
     */
    private String refundDate;
    private String refundSeq;
    /**
     * Status is free text, and this class defines no allowed values for it.
     */
    private String refundStat;
    private String refundTime;
    private String userId;

    public String getAppId() {
        return this.appId;
    }

    public String getApplyDate() {
        return this.applyDate;
    }

    public String getApplyTime() {
        return this.applyTime;
    }

    public String getBigChannelName() {
        return this.bigChannelName;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelNo() {
        return this.channelNo;
    }

    public String getChargeNo() {
        return this.chargeNo;
    }

    public String getMerchChargeNo() {
        return this.merchChargeNo;
    }

    public String getMerchCode() {
        return this.merchCode;
    }

    public String getMerchRefundNo() {
        return this.merchRefundNo;
    }

    public double getRefundAmt() {
        return this.refundAmt;
    }

    public String getRefundDate() {
        return this.refundDate;
    }

    public String getRefundSeq() {
        return this.refundSeq;
    }

    public String getRefundStat() {
        return this.refundStat;
    }

    public String getRefundTime() {
        return this.refundTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBigChannelName(String bigChannelName) {
        this.bigChannelName = bigChannelName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public void setMerchChargeNo(String merchChargeNo) {
        this.merchChargeNo = merchChargeNo;
    }

    public void setMerchCode(String merchCode) {
        this.merchCode = merchCode;
    }

    public void setMerchRefundNo(String merchRefundNo) {
        this.merchRefundNo = merchRefundNo;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public void setRefundSeq(String refundSeq) {
        this.refundSeq = refundSeq;
    }

    public void setRefundStat(String refundStat) {
        this.refundStat = refundStat;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
