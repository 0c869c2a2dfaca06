package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of transaction rows, as held by TransactionResult.pageResult. result is null when the
 * data lacks it.
 */
public class Transaction implements Serializable {
   private List<TransactionUnit> result;
   private long totalCount;

   public List<TransactionUnit> getResult() {
      return this.result;
   }

   public long getTotalCount() {
      return this.totalCount;
   }

   public void setResult(List<TransactionUnit> result) {
      this.result = result;
   }

   public void setTotalCount(long totalCount) {
      this.totalCount = totalCount;
   }
}
