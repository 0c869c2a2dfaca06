/*
 * Row model for a sectioned list adapter. An item row wraps one TransactionUnit, while a header
 * row carries a title plus a header object of any type H, which stays null on item rows.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TransactionSection<H> extends SectionEntity<TransactionUnit> {
   public H headerItem;

   public TransactionSection(TransactionUnit transactionUnit) {
      super(transactionUnit);
      this.isHeader = false;
   }

   public TransactionSection(boolean isHeader, String header, H headerItem) {
      super(isHeader, header);
      this.headerItem = headerItem;
   }
}
