/*
 * Runs three transaction queries for a fragment-scoped running-account screen: a paged transaction
 * list, paged TransactionCount results, and a TransactionCountLimit. Each method passes the
 * caller's map unchanged to the matching ApiService call. Because the model adds nothing, paging
 * and filter keys must already be in the map. Dagger injects gson and application after
 * construction, and onDestroy clears them.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.RunningAccountContract;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.PageResponse;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCount;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCountLimit;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionUnit;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class RunningAccountModel extends BaseModel implements RunningAccountContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public RunningAccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so any later use of these fields in this model sees null.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponseEntity<PageResponse<TransactionUnit>>> getTransactions(Map<String, Object> params) {
        // The service is looked up through the repository manager on each call rather than being
        // kept in a field.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestTransaction(params);
    }

    @Override
    public Observable<BaseResponseEntity<PageResponse<TransactionCount>>> getTransactionsCount(Map<String, Object> params) {
        // Same map-in, Observable-out pattern as getTransactions, but it targets
        // requestTransactionCount and yields a PageResponse of TransactionCount.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestTransactionCount(params);
    }

    @Override
    public Observable<BaseResponseEntity<TransactionCountLimit>> getTransactionsCountLimit(Map<String, Object> params) {
        // Returns a single TransactionCountLimit wrapped in the response entity, not a paged list.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestTransactionCountLimit(params);
    }

}
