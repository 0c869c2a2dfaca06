/*
 * Presenter for the main screen whose only request reports the push device token to the server,
 * reading it from SPHelper when the call is made. The reply changes nothing on screen.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import java.util.Map;

import com.torlerio.ehuitongpos.mvp.contract.MainContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 上报推送的设备token, 结果不影响页面
     */
    public void upDateDeviceToken() {
        // The token is read at call time, so the call must come after SPHelper holds it; whatever
        // getDeviceToken returns, null included, is sent.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.UPDATEDEVICETOKEN)
                .withAppId(Api.APP_ID)
                .appendParams("deviceToken", SPHelper.getDeviceToken())
                .build();
        // Runs without a loading indicator: the request runs on an IO thread, the result arrives
        // on the main thread, and the request is disposed with the View's lifecycle.
        mModel.upDateDeviceToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<Object> response) {
                        // Both branches are empty, so success and a failed respCode look the same
                        // here; only network errors reach mErrorHandler.
                        if (response.isSuccess()) {
                            // 上报成功, 无需处理
                        } else {
                            // 上报失败不打扰用户
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
