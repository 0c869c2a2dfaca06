/*
 * Trend statistics: an overall amount and count, separate charge and refund amounts and counts,
 * several kinds of growth rate, and a list of TransInfo data points. Nothing is computed here;
 * each value is stored exactly as set. In particular, amount and num are not derived from the
 * charge and refund fields.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.math.BigDecimal;
import java.util.List;

public class TrendInfo {
   private BigDecimal amount;
   /**
    * The six rates are primitive doubles, so an unset rate reads 0.0 and cannot be told apart from
    * a real zero change. Their scale, fraction or percentage, is not fixed by this class.
    */
   private double amountAddRate;
   private double chargeAddRate;
   private BigDecimal chargeAmount;
   /**
    * Counts are int and default to 0, while amounts are BigDecimal and default to null. Code
    * reading an amount from a partly filled instance must handle null, but counts need no such
    * check.
    */
   private int chargeNum;
   private List<TransInfo> dataList;
   private double monthAddRate;
   private int num;
   private double refundAddRate;
   private BigDecimal refundAmount;
   private int refundNum;
   private double weekAddRate;
   private double yearAddRate;

   public BigDecimal getAmount() {
      return this.amount;
   }

   public double getAmountAddRate() {
      return this.amountAddRate;
   }

   public double getChargeAddRate() {
      return this.chargeAddRate;
   }

   public BigDecimal getChargeAmount() {
      return this.chargeAmount;
   }

   public int getChargeNum() {
      return this.chargeNum;
   }

   public List<TransInfo> getDataList() {
      return this.dataList;
   }

   public double getMonthAddRate() {
      return this.monthAddRate;
   }

   public int getNum() {
      return this.num;
   }

   public double getRefundAddRate() {
      return this.refundAddRate;
   }

   public BigDecimal getRefundAmount() {
      return this.refundAmount;
   }

   public int getRefundNum() {
      return this.refundNum;
   }

   public double getWeekAddRate() {
      return this.weekAddRate;
   }

   public double getYearAddRate() {
      return this.yearAddRate;
   }

   public void setAmount(BigDecimal amount) {
      this.amount = amount;
   }

   public void setAmountAddRate(double amountAddRate) {
      this.amountAddRate = amountAddRate;
   }

   public void setChargeAddRate(double chargeAddRate) {
      this.chargeAddRate = chargeAddRate;
   }

   public void setChargeAmount(BigDecimal chargeAmount) {
      this.chargeAmount = chargeAmount;
   }

   public void setChargeNum(int chargeNum) {
      this.chargeNum = chargeNum;
   }

   public void setDataList(List<TransInfo> dataList) {
      this.dataList = dataList;
   }

   public void setMonthAddRate(double monthAddRate) {
      this.monthAddRate = monthAddRate;
   }

   public void setNum(int num) {
      this.num = num;
   }

   public void setRefundAddRate(double refundAddRate) {
      this.refundAddRate = refundAddRate;
   }

   public void setRefundAmount(BigDecimal refundAmount) {
      this.refundAmount = refundAmount;
   }

   public void setRefundNum(int refundNum) {
      this.refundNum = refundNum;
   }

   public void setWeekAddRate(double weekAddRate) {
      this.weekAddRate = weekAddRate;
   }

   public void setYearAddRate(double yearAddRate) {
      this.yearAddRate = yearAddRate;
   }
}
