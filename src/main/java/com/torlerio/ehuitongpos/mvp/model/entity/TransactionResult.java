/*
 * Serializable wrapper whose single field carries a Transaction under the name pageResult, with no
 * logic of its own.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

public class TransactionResult implements Serializable {
   private Transaction pageResult;

   public Transaction getPageResult() {
      return this.pageResult;
   }

   public void setPageResult(Transaction pageResult) {
      this.pageResult = pageResult;
   }
}
