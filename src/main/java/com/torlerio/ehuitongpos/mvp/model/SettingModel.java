/*
 * Sends the logout request for an activity-scoped settings screen through ApiService.logout, using
 * the caller's parameter map unchanged. Dagger constructs it with the repository manager and
 * injects gson and application, which onDestroy clears.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.SettingContract;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class SettingModel extends BaseModel implements SettingContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These references are dropped after super.onDestroy, so they read as null for the rest of
        // this model's life.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponseEntity> logout(Map<String, Object> params) {
        // Observable.just wraps the Observable that ApiService.logout returns, and the identity
        // flatMap unwraps it again. Subscribers therefore receive the same items and errors as the
        // logout Observable itself. Because just takes an already computed value, the service
        // lookup and the logout call happen when this method runs, not at subscription.
        return Observable
                .just(mRepositoryManager
                        .obtainRetrofitService(ApiService.class)
                .logout(params))
                .flatMap(new Function<Observable<BaseResponseEntity>, ObservableSource<BaseResponseEntity>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity> apply(@NonNull Observable<BaseResponseEntity> baseResponseEntityObservable) {
                        return baseResponseEntityObservable;
                    }
                });
    }

}
