/*
 * Summary totals for one transaction date: charge and refund amounts as BigDecimal, charge and
 * refund counts as int, and the TransactionUnit rows behind them. The class does not derive the
 * totals from the list, so amounts and counts can disagree with the rows unless the producer keeps
 * them consistent.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.math.BigDecimal;
import java.util.List;

public class TransactionCount {
   private BigDecimal chargeAmount;
   private int chargeNum;
   private BigDecimal refundAmount;
   private int refundNum;
   private String transDate;
   /**
    * The list is stored and returned by reference, so later edits to the caller's list show
    * through the getter. It is null until set.
    */
   private List<TransactionUnit> mTransactionUnitList;

   public BigDecimal getChargeAmount() {
      return this.chargeAmount;
   }

   public int getChargeNum() {
      return this.chargeNum;
   }

   public BigDecimal getRefundAmount() {
      return this.refundAmount;
   }

   public int getRefundNum() {
      return this.refundNum;
   }

   public String getTransDate() {
      return this.transDate;
   }

   public List<TransactionUnit> getTransactionUnitList() {
      return this.mTransactionUnitList;
   }

   public void setChargeAmount(BigDecimal chargeAmount) {
      this.chargeAmount = chargeAmount;
   }

   public void setChargeNum(int chargeNum) {
      this.chargeNum = chargeNum;
   }

   public void setRefundAmount(BigDecimal refundAmount) {
      this.refundAmount = refundAmount;
   }

   public void setRefundNum(int refundNum) {
      this.refundNum = refundNum;
   }

   public void setTransDate(String transDate) {
      this.transDate = transDate;
   }

   public void setTransactionUnitList(List<TransactionUnit> mTransactionUnitList) {
      this.mTransactionUnitList = mTransactionUnitList;
   }
}
