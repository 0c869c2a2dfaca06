/*
 * Sends two kinds of bind request to the server and reports the outcome to the app-management list
 * screen. Each method builds a parameter map with RequestParamsBuilder, starting with the session
 * id from SPHelper and ending with a transaction type, then hands it to the model. Both then run
 * the same Rx chain: an io-thread call, retries, a loading indicator, a lifecycle binding, and
 * finally a success check on the response. The injected fields are set after construction and
 * cleared in onDestroy.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.mvp.contract.DevicesAppManageListContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class DevicesAppManageListPresenter extends BasePresenter<DevicesAppManageListContract.Model, DevicesAppManageListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    public DevicesAppManageListPresenter(DevicesAppManageListContract.Model model, DevicesAppManageListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 绑定多个应用
     * @param devId
     * @param devName
     * @param appIds
     */
    public void bindDeviceApps(String devId,String devName,String appIds) {
        // The map carries sessionId, devId, devName and appIds plus the transaction type
        // app.sound.bindApp. The three arguments are passed through unchanged, so appIds travels
        // as one string.
        Map<String,Object> map=new RequestParamsBuilder()
                .appendParams("sessionId", SPHelper.getSessionId())
                .appendParams("devId",devId)
                .appendParams("devName",devName)
                .appendParams("appIds",appIds)
                .withTransType("app.sound.bindApp").build()
                ;
        // The model call runs on io. The second subscribeOn only moves doOnSubscribe to the main
        // thread so showLoading can touch the view, and results are observed on the main thread.
        // doFinally hides the indicator on success, on error and on disposal alike.
        mModel.bindDeviceApps(map).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Api.MAX_RETRIES, Api.RETRY_DELAY_SECOND))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<DevicesBean>>(mErrorHandler) {
                @Override
                public void onNext(BaseResponseEntity<DevicesBean> baseResponse) {
                    // A delivered response is split on isSuccess: on success the param payload
                    // goes to onBindAppSuccess; otherwise the server's respMsg is shown.
                    if(baseResponse.isSuccess()) {
                       mRootView.onBindAppSuccess(baseResponse.getParam());
                    }else {
                        mRootView.showMessage(baseResponse.getRespMsg());
                    }
                }
            });



    }

    /**
     * 绑定多台设备
     * @param serialIds
     * @param appName
     * @param appId
     */
    public void bindDevices(String serialIds,String appName,String appId) {
        // Fills the same four keys as bindDeviceApps from different arguments: serialIds goes
        // under devId, appName under devName and appId under appIds. The transaction type is
        // app.sound.bind.
        Map<String,Object> map=new RequestParamsBuilder()
                .appendParams("sessionId", SPHelper.getSessionId())
                .appendParams("devId",serialIds)
                .appendParams("devName",appName)
                .appendParams("appIds",appId)
                .withTransType("app.sound.bind").build()
                ;
        // Identical chain to bindDeviceApps, so threading, retries, loading and lifecycle behave
        // the same.
        mModel.bindDevices(map).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Api.MAX_RETRIES, Api.RETRY_DELAY_SECOND))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<DevicesBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<DevicesBean> baseResponse) {
                        // Success goes to onBindSuccess rather than onBindAppSuccess, which lets
                        // the view tell the two requests apart.
                        if(baseResponse.isSuccess()) {
                            mRootView.onBindSuccess(baseResponse.getParam());
                        }else {
                            mRootView.showMessage(baseResponse.getRespMsg());
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are dropped. A bind call after
        // this would build its subscriber with a null error handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
