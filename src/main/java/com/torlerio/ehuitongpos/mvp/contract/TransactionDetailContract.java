/*
 * Declares a transaction detail lookup by order id and a refund detail request by parameter map.
 * The View callbacks receive a TransactionDetail and a RefundDetailEntity.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.RefundDetailEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface TransactionDetailContract {
    interface View extends IView {
        void onDataRefresh(TransactionDetail transactionDetail);

        void onRefundDetailSuccess(RefundDetailEntity refundDetailEntity);
    }

    interface Model extends IModel {

        Observable<BaseResponseEntity<TransactionDetail>> getTransactionDetail(String orderId);

        /**
         * Unlike getTransactionDetail, this takes a map, so the caller sets the keys that identify
         * the refund.
         */
        Observable<BaseResponseEntity<RefundDetailEntity>> loadRefundDetail(Map<String, Object> params);
    }

}
