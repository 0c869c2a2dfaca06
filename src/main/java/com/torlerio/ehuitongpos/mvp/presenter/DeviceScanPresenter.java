/*
 * Asks the model for one device's state and reports the result to the scan screen. getDeviceState
 * chains the model call with retries, shows a loading indicator on subscribe and hides it when the
 * stream ends, and ties the subscription to the view's lifecycle. The response then goes to
 * onLoadState, or a failure goes to an error message. The injected fields are set after
 * construction and cleared in onDestroy, so requests belong between those two points.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.DeviceScanContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceStateBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class DeviceScanPresenter extends BasePresenter<DeviceScanContract.Model, DeviceScanContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public DeviceScanPresenter(DeviceScanContract.Model model, DeviceScanContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 查询设备状态
     * @param deviceId
     */
    public void   getDeviceState(String deviceId) {
       // The first subscribeOn puts the model call on the io scheduler. The later
       // subscribeOn(mainThread) only moves the doOnSubscribe step, so showLoading runs on the
       // main thread, and observeOn delivers results there too. A failed call is retried per
       // RetryWithDelay with Api.MAX_RETRIES and Api.RETRY_DELAY_SECOND before onError sees it.
       mModel.getDeviceState(deviceId).subscribeOn(Schedulers.io())
               .retryWhen(new RetryWithDelay(Api.MAX_RETRIES, Api.RETRY_DELAY_SECOND))
               .doOnSubscribe(disposable -> {
                   mRootView.showLoading();//显示进度条
               })
               .subscribeOn(AndroidSchedulers.mainThread())
               .observeOn(AndroidSchedulers.mainThread())
               .doFinally(() -> {
                   // doFinally fires on completion, on error and on disposal by the lifecycle
                   // binding, so each showLoading gets a matching hideLoading.
                   mRootView.hideLoading();//隐藏进度条
               })
               .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
               .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<DeviceStateBean>>(mErrorHandler) {
                   @Override
                   public void onError(Throwable t) {
                       // Calling super first keeps mErrorHandler in charge of the error; the fixed
                       // failure text is shown on top of that.
                       super.onError(t);
                       mRootView.showMessage("请求失败");
                   }

                   @Override
                   public void onNext(BaseResponseEntity<DeviceStateBean> baseResponse) {
                       if (null!=baseResponse) {
                           // Only the param payload of the response reaches the view.
                           mRootView.onLoadState(baseResponse.getParam());
                       }else {
                           mRootView.showMessage(baseResponse.getRespMsg());
                       }
                   }


               });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the injected references are dropped. getDeviceState
        // must not be called after this, because its subscriber is built with mErrorHandler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
    }
