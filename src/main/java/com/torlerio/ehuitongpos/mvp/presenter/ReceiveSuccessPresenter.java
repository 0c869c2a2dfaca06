/*
 * Fetches a transaction's detail by charge number for the receive-success screen and passes it to
 * the view, or shows the server's message. Errors go to the injected RxErrorHandler. onDestroy
 * clears the injected fields.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveSuccessContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class ReceiveSuccessPresenter extends BasePresenter<ReceiveSuccessContract.Model, ReceiveSuccessContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ReceiveSuccessPresenter(ReceiveSuccessContract.Model model, ReceiveSuccessContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 查询交易详情
     */
    public void requestTransactionDetail(String chargeNo) {
        // The model takes the charge number directly, not a parameter map. This chain has no
        // doOnSubscribe or doFinally, so the query runs with no loading indicator, unlike
        // TransactionDetailPresenter. Work runs on io, results come back on the main thread, and
        // the subscription ends with the view's lifecycle.
        mModel.getTransactionDetail(chargeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<TransactionDetail>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<TransactionDetail> response) {
                        // Only the success flag is checked; the param goes to the view as
                        // returned, even if it is null.
                        if (response.isSuccess()) {
                            mRootView.onDataRefresh(response.getParam());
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
