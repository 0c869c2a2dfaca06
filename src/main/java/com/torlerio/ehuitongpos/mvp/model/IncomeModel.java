/*
 * Sends payment requests through the ApiService the repository manager supplies and returns each
 * response as an Observable. income builds its own parameter map, while requestPayCode forwards a
 * map the caller prepared. Gson and Application are field-injected after construction and cleared
 * in onDestroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.app.utils.StringUtil;
import com.torlerio.ehuitongpos.mvp.contract.IncomeContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.QrCode;
import com.torlerio.ehuitongpos.mvp.model.entity.SkResult;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class IncomeModel extends BaseModel implements IncomeContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public IncomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseEntity<SkResult>> income(String incomeNo, String amount, String hbfqNum) {
        RequestParamsBuilder builder = new RequestParamsBuilder()
                .appendParams("authCode", incomeNo)
                .appendParams("amount", amount);
        if (!StringUtil.isEmpty(hbfqNum)) {
            builder.appendParams("hbfqNum", hbfqNum);
        }
        builder.withTransType("app.pay.bar");
        builder.withAppId(Api.APP_ID);
        Map<String, Object> map = builder.build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).income(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references after the base cleanup so the destroyed model no longer
        // holds them.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponseEntity<QrCode>> requestPayCode(Map<String, Object> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestPayCode(params);
    }
}
