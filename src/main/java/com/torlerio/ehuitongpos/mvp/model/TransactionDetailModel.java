/*
 * Requests transaction and refund details through the ApiService obtained from the repository
 * manager, and returns RxJava Observables of BaseResponseEntity for the caller to subscribe to.
 * getTransactionDetail builds its own parameter map from a charge number, while loadRefundDetail
 * forwards a map the caller prepared. The model lives in an activity scope and drops its injected
 * Gson and Application in onDestroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.TransactionDetailContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.RefundDetailEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * ================================================
 * 交易详情
 * ================================================
 */

@ActivityScope
public class TransactionDetailModel extends BaseModel implements TransactionDetailContract.Model {

  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public TransactionDetailModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public Observable<BaseResponseEntity<TransactionDetail>> getTransactionDetail(String chargeNo) {

    // The map carries the transaction-detail transaction type, the app id and the charge number
    // under the key "chargeNo"; chargeNo is passed through without any check.
    Map<String, Object> map = new RequestParamsBuilder()
        .withTransType(Api.REQUEST_TRANSACTION_DETAIL)
        .withAppId(Api.APP_ID)
        .appendParams("chargeNo",chargeNo)
        .build();

    // The service is fetched from the repository manager on each call, and the built map is sent
    // to the detail endpoint unchanged.
    return mRepositoryManager.obtainRetrofitService(ApiService.class).requestTransactionDetail(map);
  }

  @Override
  public Observable<BaseResponseEntity<RefundDetailEntity>> loadRefundDetail(Map<String, Object> map) {
    return mRepositoryManager.obtainRetrofitService(ApiService.class).refundDetail(map);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }
}
