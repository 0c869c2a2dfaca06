/*
 * Backs the message detail screen with a single network call, loadMessageDetail, taken from the
 * ApiService Retrofit interface that BaseModel's repository manager provides. The result is a
 * BaseResponseEntity wrapping a MessageDetailEntity. Gson and Application come in by field
 * injection and are released in onDestroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.MessageDetailContract;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.MessageDetailEntity;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MessageDetailModel extends BaseModel implements MessageDetailContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MessageDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseEntity<MessageDetailEntity>> loadMessageDetail(Map<String, Object> map) {
        // The map's parameters are forwarded untouched, and nothing runs until the returned
        // Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).loadMessageDetail(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
