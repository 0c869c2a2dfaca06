/*
 * Activity-scoped model with two binding requests, one binding apps to a device and one binding
 * devices. Both pass a caller-built map to the Retrofit ApiService from the repository manager.
 * Each returns the service's Observable as-is, with the response wrapped in BaseResponseEntity of
 * DevicesBean. Injected Gson and Application are cleared when the model is destroyed.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.DevicesAppManageListContract;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class DevicesAppManageListModel extends BaseModel implements DevicesAppManageListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public DevicesAppManageListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls both fields after the base cleanup so the model no longer references them.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponseEntity<DevicesBean>> bindDeviceApps(Map<String, Object> map) {
        // The service is resolved from the repository manager on each call; the map is forwarded
        // without checks.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).bindDeviceApps(map);
    }

    @Override
    public Observable<BaseResponseEntity<DevicesBean>> bindDevices(Map<String, Object> map) {
        // Same reply type as bindDeviceApps, so a caller can handle either result with the same
        // code.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).bindDevices(map);
    }

}
