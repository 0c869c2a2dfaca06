/*
 * Pared-down counterpart of TransactionCount that holds just the charge and refund amounts and a
 * list of TransactionUnit rows, with no counts or date. As there, the amounts are not computed
 * from the rows, and both amounts and the list stay null until set.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.math.BigDecimal;
import java.util.List;

public class TransactionCountLimit {
   private BigDecimal chargeAmount;
   private BigDecimal refundAmount;
   private List<TransactionUnit> mTransactionUnitList;

   public BigDecimal getChargeAmount() {
      return this.chargeAmount;
   }

   public BigDecimal getRefundAmount() {
      return this.refundAmount;
   }

   public List<TransactionUnit> getTransactionUnitList() {
      return this.mTransactionUnitList;
   }

   public void setChargeAmount(BigDecimal chargeAmount) {
      this.chargeAmount = chargeAmount;
   }

   public void setRefundAmount(BigDecimal refundAmount) {
      this.refundAmount = refundAmount;
   }

   public void setTransactionUnitList(List<TransactionUnit> mTransactionUnitList) {
      this.mTransactionUnitList = mTransactionUnitList;
   }
}
