/*
 * Presenter run at launch that fetches the merchant configuration and stores it in the
 * MerchantConfigHelper singleton, where other screens read it. A failed respCode only shows
 * respMsg.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.torlerio.ehuitongpos.mvp.contract.LaunchContract;
import com.torlerio.ehuitongpos.mvp.model.api.data.MerchantConfigHelper;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.MerchantConfig;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class LaunchPresenter extends BasePresenter<LaunchContract.Model, LaunchContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public LaunchPresenter(LaunchContract.Model model, LaunchContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 加载商户配置(渠道、收款状态、退款状态), 存入 MerchantConfigHelper 供各页面使用
     */
    public void loadMerchantConfig() {
        // There is no doOnSubscribe or doFinally here, so the View shows no loading indicator. The
        // request still runs on IO, results arrive on the main thread, and the request is disposed
        // with the View's lifecycle.
        mModel.loadMerchantConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<MerchantConfig>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<MerchantConfig> response) {
                        if (response.isSuccess()) {
                            // The param is stored as received, so a success without data passes
                            // null to setMerchantConfig. A failure leaves any earlier config in
                            // place.
                            MerchantConfigHelper.getInstance().setMerchantConfig(response.getParam());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected helpers are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
