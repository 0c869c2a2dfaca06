/*
 * Declares a transaction detail lookup by order id and a View callback that refreshes with the
 * resulting TransactionDetail.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface ReceiveSuccessContract {
    interface View extends IView {

        void onDataRefresh(TransactionDetail transactionDetail);

    }

    interface Model extends IModel {

        /**
         * Has the same signature as getTransactionDetail in TransactionDetailContract but is
         * declared separately here.
         */
        Observable<BaseResponseEntity<TransactionDetail>> getTransactionDetail(String orderId);
    }

}
