/*
 * Fetches one page of messages of a given type for a fragment-scoped view. loadMessage builds the
 * request from the caller's type and page plus the stored session id and current customer id,
 * hands it to the model, and reports the result to the view on the main thread. Stream errors go
 * to the injected RxErrorHandler.
 */
package com.torlerio.ehuitongpos.mvp.presenter

import android.app.Application

import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.mvp.contract.MessageListContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.MessageListEntity
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Dagger builds this through the annotated constructor and then fills the lateinit fields by
 * member injection, so they must not be read before injection finishes.
 */
@FragmentScope
class MessageListPresenter @Inject
constructor(model: MessageListContract.Model, rootView: MessageListContract.View) : BasePresenter<MessageListContract.Model, MessageListContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    fun loadMessage(msgType: String, pageNo: Int) {
        // pageNo is sent as text, so page 2 becomes "2". The page size is always Api.PAGE_SIZE, so
        // the caller picks only which page it gets, never how many rows.
        val map = RequestParamsBuilder()
                .appendParams("msgType", msgType)
                .appendParams("sessionId", SPHelper.getSessionId())
                .appendParams("currentCustId", UserHelper.getCurrentApp()?.custId)
                .appendPage("pageNo", pageNo.toString())
                .appendPage("pageSize", Api.PAGE_SIZE.toString())
                .withTransType("app.msg.query.msgList")
                .build()

        // doOnSubscribe registers the subscription with the presenter through addDispose.
        // doFinally calls onLoadComplete after success, error or disposal, so the view can end its
        // loading state even when no list arrives.
        val observable = mModel.loadMessage(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { addDispose(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.onLoadComplete() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))

        observable.subscribe(object : ErrorHandleSubscriber<BaseResponseEntity<MessageListEntity>>(mErrorHandler) {
            override fun onNext(responseEntity: BaseResponseEntity<MessageListEntity>) {
                if (responseEntity.isSuccess) {
                    // A successful response with a null param or msgList delivers nothing to the
                    // view; only onLoadComplete from doFinally tells it that the request ended.
                    responseEntity.param?.msgList?.let {
                        mRootView.onMessageListSuccess(it)
                    }
                } else {
                    mRootView.showMessage(responseEntity.respMsg)
                }
            }
        })
    }

}
