/*
 * Activity-scoped model that forwards two requests, switching the app and fetching the app list,
 * to the Retrofit ApiService obtained from the repository manager. Both return the service's
 * RxJava Observable without adding operators, so scheduling, subscription and error handling rest
 * with the caller. Injected Gson and Application are held and released on destroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.ChangeAppContract;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.User;
import com.torlerio.ehuitongpos.mvp.model.entity.UserApp;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class ChangeAppModel extends BaseModel implements ChangeAppContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;


    @Inject
    public ChangeAppModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and drops the Application and Gson references held by this
        // model.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponseEntity<User>> changeApp(Map<String, Object> map) {
        // The parameter map reaches the service as-is; its keys and values must already be
        // complete when passed in.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).changeApp(map);
    }

    @Override
    public Observable<BaseResponseEntity<List<UserApp>>> requestAppList(Map<String, Object> map) {
        // The list arrives wrapped in BaseResponseEntity, so the caller unwraps it and checks the
        // wrapper before reading the UserApp items.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestAppList(map);
    }


}
