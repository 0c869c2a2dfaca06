/*
 * Presenter for taking a payment in two ways. requestPayCode asks for a collection code that the
 * customer scans, and income charges a payment code scanned from the customer. The first builds
 * its params here and uses the QR loading indicator; the second passes raw values to the Model and
 * uses the general loading indicator. On failure both show respMsg, and income also calls
 * restartSes.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.torlerio.ehuitongpos.app.utils.StringUtil;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.QrCode;
import com.torlerio.ehuitongpos.mvp.model.entity.SkResult;
import java.util.Map;

import com.torlerio.ehuitongpos.mvp.contract.IncomeContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class IncomePresenter extends BasePresenter<IncomeContract.Model, IncomeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public IncomePresenter(IncomeContract.Model model, IncomeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 申请收款码(顾客扫码付款)
     *
     * @param amount 金额
     * @param huabei 花呗分期数, 可为空
     */
    public void requestPayCode(String amount, String huabei) {
        RequestParamsBuilder builder = new RequestParamsBuilder()
                .withTransType(Api.REQUEST_PAY_CODE)
                .withAppId(Api.APP_ID)
                .appendParams("amount", amount);
        // The instalment key hbfqNum is added only when huabei is non-empty, so a null or empty
        // value sends no instalment field at all.
        if (!StringUtil.isEmpty(huabei)) {
            builder.appendParams("hbfqNum", huabei);
        }
        Map<String, Object> params = builder.build();
        // showQrLoading and hideQrLoading, not the general indicator, bracket this request, and
        // doFinally clears the indicator on success, error or disposal.
        mModel.requestPayCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showQrLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideQrLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<QrCode>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<QrCode> response) {
                        // The View needs the code's content string, so a success without a QrCode
                        // is reported as a message.
                        if (response.isSuccess() && response.getParam() != null) {
                            mRootView.onLoadPayCodeSuccess(response.getParam().getContent());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 扫顾客的付款码收款
     *
     * @param code   付款码
     * @param amount 金额
     * @param huabei 花呗分期数, 可为空
     */
    public void income(String code, String amount, String huabei) {
        // Here the Model receives code, amount and huabei directly and builds the request itself,
        // unlike in requestPayCode.
        mModel.income(code, amount, huabei)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<SkResult>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<SkResult> response) {
                        if (response.isSuccess()) {
                            // SkResult is passed on unchecked, so onIncomeResult may get null when
                            // the server omits param.
                            mRootView.onIncomeResult(response.getParam());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                            // restartSes is called only for a non-success respCode. A network
                            // error handled by mErrorHandler never reaches onNext, so it does not
                            // trigger this call.
                            mRootView.restartSes();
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
