/*
 * Loads the detail of one transaction, identified by its charge number, for an activity-scoped
 * screen. Unlike the models that take a ready-made map, it builds its own parameter map before
 * calling ApiService.requestTransactionDetail. Dagger injects gson and application after
 * construction, and onDestroy clears them.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveSuccessContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class ReceiveSuccessModel extends BaseModel implements ReceiveSuccessContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ReceiveSuccessModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseEntity<TransactionDetail>> getTransactionDetail(String chargeNo) {
        // The map combines the transaction-detail transaction type and the app id, both constants
        // from Api, with the caller's value under the key chargeNo. Callers pass only the charge
        // number and never touch the other keys.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.REQUEST_TRANSACTION_DETAIL)
                .withAppId(Api.APP_ID)
                .appendParams("chargeNo", chargeNo)
                .build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestTransactionDetail(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing happens after super.onDestroy, so later reads of these fields inside the model
        // return null.
        this.gson = null;
        this.application = null;
    }

}
