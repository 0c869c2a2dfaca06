/*
 * Submits a refund for an activity-scoped view. refund passes the caller's parameter map unchanged
 * to the model and runs the call on an IO thread. It reports the outcome on the main thread,
 * either as the refund result or as the server's message.
 */
package com.torlerio.ehuitongpos.mvp.presenter

import android.app.Application

import com.torlerio.ehuitongpos.mvp.contract.RefundContract
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.RefundResult
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class RefundPresenter @Inject
constructor(model: RefundContract.Model, rootView: RefundContract.View) : BasePresenter<RefundContract.Model, RefundContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    fun refund(params:Map<String,Any>) {
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that calls
        // refund, not on IO. doFinally hides the indicator after success, server failure, network
        // error or lifecycle disposal.
        val observable = mModel.refund(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))

        observable.subscribe(object : ErrorHandleSubscriber<BaseResponseEntity<RefundResult>>(mErrorHandler) {
            override fun onNext(t: BaseResponseEntity<RefundResult>) {
                // isSuccess decides between the result callback and showing respMsg. Stream errors
                // never reach onNext; they go to mErrorHandler instead.
                if (t.isSuccess) {
                    mRootView.onRefundFinished(t.getParam())
                } else {
                    mRootView.showMessage(t.respMsg)
                }
            }
        })
    }

}
