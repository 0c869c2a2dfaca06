/*
 * Activity-scoped model that asks the server for a device's state. It builds the request map
 * itself from the stored session id, the given device id, a fixed transaction type and the app id,
 * then calls the Retrofit ApiService from the repository manager. The resulting Observable is
 * returned unchanged for the caller to subscribe to. Injected Gson and Application are released on
 * destroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.mvp.contract.DeviceScanContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceStateBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class DeviceScanModel extends BaseModel implements DeviceScanContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;


    @Inject
    public DeviceScanModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references are nulled after the base teardown so the destroyed model keeps neither.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponseEntity<DeviceStateBean>> getDeviceState(String devId) {
        // A new builder per call, so parameters never leak from one request into the next.
        RequestParamsBuilder builder = new RequestParamsBuilder();
        // The session id is read from SPHelper each time the method runs, not held in the model.
        // The transaction type is fixed to app.sound.state, and the app id comes from Api.APP_ID.
        Map<String, Object> params = builder.appendParams("sessionId", SPHelper.getSessionId())
                .appendParams("devId", devId)
                .withTransType("app.sound.state")
                .withAppId(Api.APP_ID)
                .build();
        // Unlike the map-taking models, this caller supplies only devId; the finished map goes
        // straight to the service.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getDeviceState(params);
    }


}
