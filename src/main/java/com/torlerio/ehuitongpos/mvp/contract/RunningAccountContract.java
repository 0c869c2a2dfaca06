/*
 * Declares three transaction queries, each taking a parameter map: a page of TransactionUnit, a
 * page of TransactionCount and a TransactionCountLimit. The View's overloaded onLoadSuccess
 * callbacks combine either kind of count with a transaction list and a total page count. A keyword
 * search callback and completeLoad finish the set.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.PageResponse;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCount;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCountLimit;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionUnit;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface RunningAccountContract {
    interface View extends IView {

        /**
         * Overloaded with the TransactionCountLimit version below, and the static type of the
         * first argument picks which one is called.
         */
        void onLoadSuccess(List<TransactionCount> counts, List<TransactionUnit> data,int totalPages);

        void completeLoad();

        void onLoadSuccess(TransactionCountLimit countLimit, List<TransactionUnit> transactionUnits,int totalPages);

        /**
         * Carries no counts, only the matching transactions and totalPages.
         */
        void onSearchByKeySuccess(List<TransactionUnit> transactionUnits, int totalPages);
    }

    interface Model extends IModel {
        /**
         * Returns a PageResponse, so the page fields come back alongside the TransactionUnit
         * items.
         */
        Observable<BaseResponseEntity<PageResponse<TransactionUnit>>> getTransactions(Map<String, Object> params);

        Observable<BaseResponseEntity<PageResponse<TransactionCount>>> getTransactionsCount(Map<String, Object> params);

        Observable<BaseResponseEntity<TransactionCountLimit>> getTransactionsCountLimit(Map<String, Object> params);
    }

}
