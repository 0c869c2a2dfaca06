/*
 * Activity-scoped model for one device's data and changes. Four calls fetch its detail, unbind its
 * apps, update its info, and unbind devices, each on the Retrofit ApiService from the repository
 * manager. Each takes a caller-built parameter map and returns the service's Observable unchanged,
 * so the caller chooses threads and handles errors. Injected Gson and Application are released on
 * destroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.DeviceDetailContract;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceDetailBean;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class DeviceDetailModel extends BaseModel implements DeviceDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;


    @Inject
    public DeviceDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only after super.onDestroy, dropping this model's references to the Gson
        // instance and the Application.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponseEntity<DeviceDetailBean>> getDeviceDetail(Map<String, Object> map) {
        // The service is looked up from the repository manager on every call; the map passes
        // through without checks.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getDeviceDetail(map);
    }

    @Override
    public Observable<BaseResponseEntity<DevicesBean>> unbindDeviceApp(Map<String, Object> map) {
        // Like the other change calls here, the reply is typed as BaseResponseEntity of
        // DevicesBean, so callers read all three from the same wrapper type.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).unbindDeviceApp(map);
    }

    @Override
    public Observable<BaseResponseEntity<DevicesBean>> updateDeviceInfo(Map<String, Object> map) {
        // No local validation of the map; whatever the caller supplies is sent.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateDeviceInfo(map);
    }

    @Override
    public Observable<BaseResponseEntity<DevicesBean>> unbindDevices(Map<String, Object> map) {
        // Returns the Observable untouched; nothing is sent until something subscribes, as is
        // usual for Retrofit's RxJava call adapters.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).unbindDevices(map);
    }


}
