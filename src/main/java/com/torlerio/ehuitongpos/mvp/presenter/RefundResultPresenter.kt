/*
 * Fetches the details of one refund for an activity-scoped view. loadRefundDetail identifies the
 * refund by its out refund number and app id and adds the stored session id. It sends the map
 * through the model, with scheduling supplied by RxUtils.applySchedulers, and passes either the
 * detail entity or the server's message to the view.
 */
package com.torlerio.ehuitongpos.mvp.presenter

import com.torlerio.ehuitongpos.app.utils.RxUtils
import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.mvp.contract.RefundResultContract
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.RefundDetailEntity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class RefundResultPresenter @Inject
constructor(model: RefundResultContract.Model, view: RefundResultContract.View) : BasePresenter<RefundResultContract.Model, RefundResultContract.View>(model, view) {
    // This is the only field injected here. It receives any error that the request stream emits,
    // through ErrorHandleSubscriber.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun loadRefundDetail(outRefundNo: String, appId: String) {
        val map = RequestParamsBuilder()
                .withTransType("app.query.refund")
                .appendParams("sessionId", SPHelper.getSessionId())
                .appendParams("appId", appId)
                .appendParams("outRefundNo", outRefundNo)
                .build()

        val observable = mModel.loadRefundDetail(map).compose(RxUtils.applySchedulers(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseResponseEntity<RefundDetailEntity>>(mErrorHandler) {
            override fun onNext(responseEntity: BaseResponseEntity<RefundDetailEntity>) {
                // Unlike the message list, the param is passed on without a null check, so the
                // view receives whatever getParam returns.
                if (responseEntity.isSuccess) {
                    mRootView.onRefundDetailSuccess(responseEntity.getParam())
                } else {
                    mRootView.showMessage(responseEntity.respMsg)
                }
            }
        })
    }

}
