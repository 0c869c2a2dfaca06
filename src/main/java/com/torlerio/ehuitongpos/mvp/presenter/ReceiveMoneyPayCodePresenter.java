/*
 * Asks the server for a payment QR code and gives its content to the view. requestPayCode builds
 * the parameter map, runs the model call off the main thread with a loading indicator, and checks
 * the response. Errors go to the injected RxErrorHandler. onDestroy clears the injected fields
 * after the base teardown.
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
import com.torlerio.ehuitongpos.mvp.model.entity.QrCode;
import java.util.Map;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyPayCodeContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class ReceiveMoneyPayCodePresenter extends BasePresenter<ReceiveMoneyPayCodeContract.Model, ReceiveMoneyPayCodeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ReceiveMoneyPayCodePresenter(ReceiveMoneyPayCodeContract.Model model, ReceiveMoneyPayCodeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 申请收款码, 金额为空时为不定额的码
     */
    public void requestPayCode(String amount) {
        // The map holds the pay-code transaction type, the app id and the amount string exactly as
        // the caller passed it.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.REQUEST_PAY_CODE)
                .withAppId(Api.APP_ID)
                .appendParams("amount", amount)
                .build();
        // The call runs on io. showLoading runs on the main thread because of the second
        // subscribeOn, and results are observed there. doFinally hides the loader on success,
        // error or lifecycle disposal.
        mModel.requestPayCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<QrCode>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<QrCode> response) {
                        // A non-null param is required before getContent is read, so a success
                        // with no param falls back to showing respMsg.
                        if (response.isSuccess() && response.getParam() != null) {
                            // Only the code's content string goes to the view, not the whole
                            // QrCode.
                            mRootView.onLoadPayCodeSuccess(response.getParam().getContent());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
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
