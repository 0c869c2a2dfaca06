/*
 * Sends a login request through the ApiService the repository manager supplies. The user name, the
 * password and a device id go into one map with the login trans type and app id; the device id
 * comes from passing the injected Application to DeviceUtil.getUUid. Gson and Application are
 * field-injected after construction and cleared in onDestroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.app.utils.DeviceUtil;
import com.torlerio.ehuitongpos.mvp.contract.LoginContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.User;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseEntity<User>> login(String userName, String loginPwd) {
        // The map, device id included, is built when login is called, not when the returned
        // Observable is subscribed.
        Map<String, Object> map = new RequestParamsBuilder()
                .appendParams("userName", userName)
                .appendParams("loginPwd", loginPwd)
                .appendParams("deviceUid", DeviceUtil.getUUid(mApplication))
                .withTransType(Api.LOGIN)
                .withAppId(Api.APP_ID)
                .build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).login(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
