/*
 * Serializable row carrying app, channel and charge identifiers, the charge status, amounts,
 * counts, and the transaction date and time. Every field is a String, including amounts and
 * counts, so callers must parse them before doing arithmetic or comparisons. TransactionCount and
 * TransactionCountLimit hold lists of these rows, and TransactionSection wraps one per list item.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

public class TransactionUnit implements Serializable {
   private String appId;
   private String appName;
   private String channelId;
   private String channelName;
   private String channelNo;
   /**
    * The amount is held as text. A null value makes new BigDecimal(value) throw
    * NullPointerException, and text such as "12.3.0" makes it throw NumberFormatException, so
    * parsing code has to expect both.
    */
   private String chargeAmt;
   /**
    * Counts are strings too, as are failCount and totalCnt below. The class does not check that
    * these counts relate to each other.
    */
   private String chargeCount;
   private String chargeName;
   private String chargeNo;
   private String chargeStat;
   private String failCount;
   private String merchChargeNo;
   /**
    * Refunded and refunding amounts are separate strings. Nothing here adds them together or
    * compares them with chargeAmt.
    */
   private String refundedAmt;
   private String refundingAmt;
   private String reserve1;
   private String totalCnt;
   /**
    * Date, time and combined date-time are stored independently. The combined value is not rebuilt
    * when either part is set, so it can drift out of step with them.
    */
   private String transDate;
   private String transDateTime;
   private String transTime;

   public String getAppId() {
      return this.appId;
   }

   public String getAppName() {
      return this.appName;
   }

   public String getChannelId() {
      return this.channelId;
   }

   public String getChannelName() {
      return this.channelName;
   }

   public String getChannelNo() {
      return this.channelNo;
   }

   public String getChargeAmt() {
      return this.chargeAmt;
   }

   public String getChargeCount() {
      return this.chargeCount;
   }

   public String getChargeName() {
      return this.chargeName;
   }

   public String getChargeNo() {
      return this.chargeNo;
   }

   public String getChargeStat() {
      return this.chargeStat;
   }

   public String getFailCount() {
      return this.failCount;
   }

   public String getMerchChargeNo() {
      return this.merchChargeNo;
   }

   public String getRefundedAmt() {
      return this.refundedAmt;
   }

   public String getRefundingAmt() {
      return this.refundingAmt;
   }

   public String getReserve1() {
      return this.reserve1;
   }

   public String getTotalCnt() {
      return this.totalCnt;
   }

   public String getTransDate() {
      return this.transDate;
   }

   public String getTransDateTime() {
      return this.transDateTime;
   }

   public String getTransTime() {
      return this.transTime;
   }

   public void setAppId(String appId) {
      this.appId = appId;
   }

   public void setAppName(String appName) {
      this.appName = appName;
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public void setChannelName(String channelName) {
      this.channelName = channelName;
   }

   public void setChannelNo(String channelNo) {
      this.channelNo = channelNo;
   }

   public void setChargeAmt(String chargeAmt) {
      this.chargeAmt = chargeAmt;
   }

   public void setChargeCount(String chargeCount) {
      this.chargeCount = chargeCount;
   }

   public void setChargeName(String chargeName) {
      this.chargeName = chargeName;
   }

   public void setChargeNo(String chargeNo) {
      this.chargeNo = chargeNo;
   }

   public void setChargeStat(String chargeStat) {
      this.chargeStat = chargeStat;
   }

   public void setFailCount(String failCount) {
      this.failCount = failCount;
   }

   public void setMerchChargeNo(String merchChargeNo) {
      this.merchChargeNo = merchChargeNo;
   }

   public void setRefundedAmt(String refundedAmt) {
      this.refundedAmt = refundedAmt;
   }

   public void setRefundingAmt(String refundingAmt) {
      this.refundingAmt = refundingAmt;
   }

   public void setReserve1(String reserve1) {
      this.reserve1 = reserve1;
   }

   public void setTotalCnt(String totalCnt) {
      this.totalCnt = totalCnt;
   }

   public void setTransDate(String transDate) {
      this.transDate = transDate;
   }

   public void setTransDateTime(String transDateTime) {
      this.transDateTime = transDateTime;
   }

   public void setTransTime(String transTime) {
      this.transTime = transTime;
   }
}
