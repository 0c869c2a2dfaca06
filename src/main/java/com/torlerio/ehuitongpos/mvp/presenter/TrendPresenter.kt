/*
 * Loads trend chart data and its rate figures for a date type and passes them to the trend view.
 * Both come from the same model call, loadTrend, with trans type "app.stat.trend", and the
 * groupType param ("all" or "addRate") selects which one. The rate request also carries a
 * chargeType. load fetches both in one chain, while loadTrendInfo and loadTrendRate fetch one
 * each. All three can show loading on subscribe, end with hideLoading and completeRefresh, and
 * report unsuccessful responses through showMessage.
 */
package com.torlerio.ehuitongpos.mvp.presenter

import android.app.Application

import com.torlerio.ehuitongpos.mvp.contract.TrendContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.TrendInfo
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class TrendPresenter @Inject constructor(model: TrendContract.Model, rootView: TrendContract.View) : BasePresenter<TrendContract.Model, TrendContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Builds the "all" group request for dateType. It is shared by load and loadTrendInfo.
     */
    private fun createTrendObservable(dateType: String): Observable<BaseResponseEntity<TrendInfo>> {
        val params = RequestParamsBuilder().withTransType("app.stat.trend")
                .withAppId(Api.APP_ID)
                .appendParams("groupType", "all")
                .appendParams("dateType", dateType)
                .build()
        return mModel.loadTrend(params)
    }

    /**
     * Builds the "addRate" group request, adding chargeType to the params. It is shared by load
     * and loadTrendRate.
     */
    private fun createTrendRateObservable(chargeType: String, dateType: String): Observable<BaseResponseEntity<TrendInfo>> {
        val params = RequestParamsBuilder().withTransType("app.stat.trend")
                .withAppId(Api.APP_ID)
                .appendParams("groupType", "addRate")
                .appendParams("chargeType", chargeType)
                .appendParams("dateType", dateType)
                .build()
        return mModel.loadTrend(params)
    }

    fun load(chargeType: String, dateType: String, showLoading: Boolean = false) {
        // concat subscribes to the rate request only after the trend request completes, so
        // responses arrive in that order. If the first request errors, the chain ends and the rate
        // request is never made.
        Observable.concat(createTrendObservable(dateType), createTrendRateObservable(chargeType, dateType))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Registers the Disposable with the presenter through addDispose, in addition
                    // to the lifecycle binding applied further down.
                    addDispose(it)
                    if (showLoading) {
                        mRootView.showLoading()
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // This runs once, after both responses or after an error or disposal. The
                    // view's refresh therefore ends only when the rate data has also arrived.
                    mRootView.hideLoading()
                    mRootView.completeRefresh()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseResponseEntity<TrendInfo>>(mErrorHandler) {
                    override fun onNext(t: BaseResponseEntity<TrendInfo>) {
                        if (t.isSuccess) {
                            // Both responses have the same type, so they are told apart by
                            // content. A param with a non-null dataList counts as trend data;
                            // anything else, including a null param, goes to onLoadRateSuccess.
                            // For example, a trend reply with a dataList followed by a rate reply
                            // without one calls onLoadTrendSuccess and then onLoadRateSuccess.
                            if (t.param != null && t.param.dataList != null) {
                                mRootView.onLoadTrendSuccess(t.param)
                            } else {
                                mRootView.onLoadRateSuccess(t.param)
                            }
                        } else {
                            mRootView.showMessage(t.respMsg)
                        }
                    }
                })
    }

    fun loadTrendInfo(dateType: String, showLoading: Boolean = false) {
        createTrendObservable(dateType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (showLoading) {
                        mRootView.showLoading()
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                    mRootView.completeRefresh()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseResponseEntity<TrendInfo>>(mErrorHandler) {
                    override fun onNext(t: BaseResponseEntity<TrendInfo>) {
                        // Here every successful response is taken as trend data, with no dataList
                        // check.
                        if (t.isSuccess) {
                            mRootView.onLoadTrendSuccess(t.param)
                        } else {
                            mRootView.showMessage(t.respMsg)
                        }
                    }
                })
    }

    /**
     * 加载趋势图里的环比信息
     */
    fun loadTrendRate(chargeType: String, dateType: String, showLoading: Boolean = false) {
        // There is no subscribeOn in this chain, unlike the other two loaders. The request runs on
        // whatever scheduler the Observable from loadTrend already uses, otherwise on the thread
        // that subscribes.
        createTrendRateObservable(chargeType, dateType)
                .doOnSubscribe {
                    if (showLoading) {
                        mRootView.showLoading()
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                    mRootView.completeRefresh()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseResponseEntity<TrendInfo>>(mErrorHandler) {
                    override fun onNext(t: BaseResponseEntity<TrendInfo>) {
                        if (t.isSuccess) {
                            mRootView.onLoadRateSuccess(t.param)
                        } else {
                            mRootView.showMessage(t.respMsg)
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
