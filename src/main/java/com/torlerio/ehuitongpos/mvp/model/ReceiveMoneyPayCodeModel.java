/*
 * Requests a payment QR code by passing the caller's parameter map unchanged to
 * ApiService.requestPayCode on the Retrofit service from the repository manager. Dagger constructs
 * it with that manager and then injects gson and application. onDestroy drops both injected
 * references.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyPayCodeContract;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.QrCode;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class ReceiveMoneyPayCodeModel extends BaseModel implements ReceiveMoneyPayCodeContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ReceiveMoneyPayCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared after super.onDestroy, so any use of gson or application in this model
        // after destruction sees null.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponseEntity<QrCode>> requestPayCode(Map<String, Object> params) {
        // No keys are added here, so every parameter the QR code request needs must already be in
        // the map.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestPayCode(params);
    }
}
