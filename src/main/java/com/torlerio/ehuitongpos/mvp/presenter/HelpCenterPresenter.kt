/*
 * Loads one group of help entries for the help center screen. loadHelpGroup builds a request with
 * the group type, the stored session id, the app id and the help-list trans type. It sends the
 * request through the model, switches it onto the view's schedulers with RxUtils, and reports
 * either the result list or the server message back to the view. The ErrorHandleSubscriber routes
 * network and parsing errors to mErrorHandler.
 */
package com.torlerio.ehuitongpos.mvp.presenter

import android.app.Application

import com.torlerio.ehuitongpos.app.utils.RxUtils
import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.mvp.contract.HelpCenterContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.GroupItem
import com.torlerio.ehuitongpos.mvp.model.entity.PageResult
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HelpCenterPresenter @Inject constructor(model: HelpCenterContract.Model, rootView: HelpCenterContract.View)
    : BasePresenter<HelpCenterContract.Model, HelpCenterContract.View>(model, rootView) {

    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application


    /**
     * type is both sent as groupType and handed back with the result, so the view can tell which
     * group a response belongs to.
     */
    fun loadHelpGroup(type: String) {
        val builder = RequestParamsBuilder()
                .appendParams("groupType", type)
                .appendParams("sessionId", SPHelper.getSessionId())
                .withAppId(Api.APP_ID)
                .withTransType("app.query.helpList")

        val map = builder.build()

        mModel.loadHelpList(map)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseResponseEntity<PageResult<GroupItem>>>(mErrorHandler) {
                    override fun onNext(response: BaseResponseEntity<PageResult<GroupItem>>) {
                        // Both success and a non-null param are required before param's resultList
                        // is read; any other response shows respMsg.
                        if (response.isSuccess && response.param != null) {
                            // resultList is passed on unchecked.
                            mRootView.onHelpListSuccess(response.param.resultList, type)
                        } else {
                            mRootView.showMessage(response.respMsg)
                        }
                    }
                })
    }
}
