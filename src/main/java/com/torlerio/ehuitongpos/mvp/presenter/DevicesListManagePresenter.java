/*
 * Presenter for the merchant's device list. getDevicesList sends the list request with only the
 * transaction type and Api.APP_ID and shows a loading indicator while it runs. On the main thread
 * it then passes the server's DevicesBean to the View, or shows respMsg when respCode is not
 * success.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import java.util.Map;

import com.torlerio.ehuitongpos.mvp.contract.DevicesListManageContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class DevicesListManagePresenter extends BasePresenter<DevicesListManageContract.Model, DevicesListManageContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public DevicesListManagePresenter(DevicesListManageContract.Model model, DevicesListManageContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 查询商户的云音箱列表
     */
    public void getDevicesList() {
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.DEVICE_LIST)
                .withAppId(Api.APP_ID)
                .build();
        // The request runs on an IO thread, showLoading runs on the main thread through the second
        // subscribeOn, and onNext runs on the main thread. The request is disposed with the View's
        // lifecycle, and hideLoading runs however the request ends.
        mModel.getDevicesList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<DevicesBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<DevicesBean> response) {
                        if (response.isSuccess()) {
                            // param is not null-checked here, and DevicesBean.getDev can itself be
                            // null, so onLoadSuccess receives both cases unfiltered.
                            mRootView.onLoadSuccess(response.getParam());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup first, then drops the injected helpers so they are not held after
        // the screen is gone.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
