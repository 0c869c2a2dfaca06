/*
 * Gives the merchant info screen a presenter that Dagger builds from its model and view, with the
 * error handler, application, image loader and app manager added by field injection; nothing in it
 * calls them, and onDestroy lets go of all four.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.torlerio.ehuitongpos.mvp.contract.MerchantInfoContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;


/**
 * 页面没有请求, 只持有 Model 和 View
 */
@ActivityScope
public class MerchantInfoPresenter extends BasePresenter<MerchantInfoContract.Model, MerchantInfoContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MerchantInfoPresenter(MerchantInfoContract.Model model, MerchantInfoContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected fields are cleared so the finished
        // presenter no longer holds them.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
