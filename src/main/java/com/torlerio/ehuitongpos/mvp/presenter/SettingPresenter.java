/*
 * Logs the user out for an activity-scoped settings screen. logout builds a logout request,
 * retries it on failure, and tells the view whether it worked. Four framework objects are
 * field-injected after construction, and onDestroy clears them. The request is bound to the view's
 * lifecycle, so leaving the screen cancels it.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.SettingContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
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
public class SettingPresenter extends BasePresenter<SettingContract.Model, SettingContract.View> {
    /**
     * All four injected fields are set after the constructor runs and are null again after
     * onDestroy.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public SettingPresenter(SettingContract.Model model, SettingContract.View rootView) {
        super(model, rootView);
    }

    public void logout() {
        // The request carries only the logout transaction type and the app id, with no page or
        // user parameters.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.LOGOUT)
                .withAppId(Api.APP_ID)
                .build();

        mModel.logout(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Api.MAX_RETRIES, Api.RETRY_DELAY_SECOND))
                .doOnSubscribe(disposable -> {
                    // The subscribeOn(mainThread) below is the nearest one after this callback, so
                    // showLoading runs on the main thread. The network call itself stays on io
                    // because of the first subscribeOn.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success, the final failure or lifecycle disposal, so the
                    // indicator is always dismissed.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // A reply the server rejects does not count as an error. Its message is
                        // shown and the user stays logged in from the view's point of view.
                        if (baseResponseEntity.isSuccess()) {
                            mRootView.onLogoutSuccess();
                        } else {
                            mRootView.showMessage(baseResponseEntity.getRespMsg());
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the injected references are dropped, so the presenter
        // no longer holds them once the activity is destroyed.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
