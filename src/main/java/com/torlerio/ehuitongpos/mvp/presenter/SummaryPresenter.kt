/*
 * Fetches summary statistics for a date range and passes them to the summary view. loadSummary
 * builds the request params and asks the model for an Observable. The request runs on an IO thread
 * and the result is delivered on the main thread. Loading indicators are toggled around the call,
 * and the subscription is bound to the view's lifecycle.
 */
package com.torlerio.ehuitongpos.mvp.presenter

import android.app.Application

import com.torlerio.ehuitongpos.mvp.contract.SummaryContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.SummaryInfo
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvivan.ehui.utils.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class SummaryPresenter @Inject constructor(model: SummaryContract.Model, rootView: SummaryContract.View) : BasePresenter<SummaryContract.Model, SummaryContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    override fun onDestroy() {
        super.onDestroy()
    }

    fun loadSummary(startDate: String?, endDate: String?, appId : String?, showLoading: Boolean = false) {
        val reqParams = RequestParamsBuilder().appendParams("beginDate", startDate)
                .appendParams("endDate", endDate)
                .withTransType("app.stat.app.count")
                .withAppId(Api.APP_ID)
        // The extra "appId" key is sent only when appId is non-empty. For null or "" the request
        // carries just the two dates, the trans type and the value set through withAppId.
        if (!StringUtils.isEmpty(appId)) {
            reqParams.appendParams("appId", appId)
        }
        val params = reqParams.build()
        mModel.loadSummary(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (showLoading) {
                        mRootView.showLoading()
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                    mRootView.completeLoad()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseResponseEntity<SummaryInfo>>(mErrorHandler) {
                    override fun onNext(t: BaseResponseEntity<SummaryInfo>) {
                        // A delivered response with isSuccess false is reported through
                        // showMessage. Stream errors go to mErrorHandler instead.
                        if (t.isSuccess) {
                            mRootView.onLoadSummarySuccess(t.param)
                        } else {
                            mRootView.showMessage(t.respMsg)
                        }
                    }
                })

    }
}
