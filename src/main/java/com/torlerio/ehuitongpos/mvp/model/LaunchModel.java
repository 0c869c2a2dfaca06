/*
 * Requests the merchant configuration through ApiService.loadCustConfig and hands back the
 * response as an Observable. The parameter map holds only a transaction type and the app id. Gson
 * and Application are field-injected after construction and set to null in onDestroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.LaunchContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.MerchantConfig;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class LaunchModel extends BaseModel implements LaunchContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public LaunchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseEntity<MerchantConfig>> loadMerchantConfig() {
        RequestParamsBuilder builder = new RequestParamsBuilder();
        builder.withTransType("app.stat.cust.config");
        builder.withAppId(Api.APP_ID);
        Map<String, Object> map = builder.build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).loadCustConfig(map);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup so the destroyed model holds neither reference.
        this.mGson = null;
        this.mApplication = null;
    }
}
