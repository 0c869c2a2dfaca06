/*
 * Activity-scoped model that fetches the device list. It sends a caller-built map to the Retrofit
 * ApiService obtained from the repository manager and returns that Observable without changes.
 * Injected Gson and Application are held and released on destroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.DevicesListManageContract;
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
public class DevicesListManageModel extends BaseModel implements DevicesListManageContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;


    @Inject
    public DevicesListManageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both references after the base teardown so nothing stays held once the model is
        // destroyed.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponseEntity<DevicesBean>> getDevicesList(Map<String,Object> map) {
        // Nothing is sent until subscription; the map is forwarded unchanged, and the reply
        // arrives wrapped in BaseResponseEntity.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getDevicesList(map);
    }


}
