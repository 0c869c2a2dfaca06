/*
 * Wraps the upDateDeviceToken call: it fetches the ApiService Retrofit interface from BaseModel's
 * repository manager and returns that Observable as is. Gson and Application are field-injected
 * after construction and nulled in onDestroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.MainContract;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponseEntity<Object>> upDateDeviceToken(Map<String, Object> map) {
        // The map passes through unchanged as the request parameters, and the request starts only
        // when a caller subscribes to the returned Observable.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).upDateDeviceToken(map);
    }
}
