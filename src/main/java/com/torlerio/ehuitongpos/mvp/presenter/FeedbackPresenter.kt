/*
 * Sends user feedback text, optionally with images, to the server. feedBack first builds the
 * shared request params (app id, trans type, session id, content). When image paths are given, it
 * compresses them with Luban, uploads them through the model and adds the returned file ids as the
 * img param before calling saveFeedback; otherwise it saves at once. The result reaches the view
 * through RxUtils schedulers and an ErrorHandleSubscriber.
 */
package com.torlerio.ehuitongpos.mvp.presenter

import android.app.Application

import com.torlerio.ehuitongpos.app.utils.RxUtils
import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.mvp.contract.FeedbackContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.FeekbackInfo
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import io.reactivex.Observable

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import top.zibin.luban.Luban

@ActivityScope
class FeedbackPresenter @Inject constructor(model: FeedbackContract.Model, rootView: FeedbackContract.View)
    : BasePresenter<FeedbackContract.Model, FeedbackContract.View>(model, rootView) {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun feedBack(text: String, list: List<String>) {
        // The builder is captured by the upload branch below and changed there, so img must be
        // appended before build() is called; each branch calls build() once.
        val builder = RequestParamsBuilder()
                .withAppId(Api.APP_ID)
                .withTransType("app.feedback.save")
                .appendParams("sessionId", SPHelper.getSessionId())
                .appendParams("content", text)

        Observable.just(list)
                .flatMap {
                    // An empty list skips compression and upload, so the saved request carries no
                    // img param.
                    if (it.isNotEmpty()) {
                        // Compress the images, upload them, then save the feedback with the uploaded file ids
                        Observable.just(list)
                                .map { list ->
                                    Luban.with(mApplication.applicationContext).load(list).get()
                                }
                                .flatMap {
                                    // uploadFile receives the compressed files returned by Luban's
                                    // blocking get(), not the original paths.
                                    mModel.uploadFile(it)
                                }
                                .filter { fileEntity->
                                    fileEntity.isSuccess && fileEntity.param != null
                                }
                                .flatMap {fileEntity->

                                    val imgBuilder = StringBuilder()

                                    // Only uploads that passed the filter (success and a non-null
                                    // param) reach here. A failed upload emits nothing, so
                                    // saveFeedback is not called and onNext never runs. A null
                                    // fileIdList leaves img as an empty string.
                                    fileEntity.param.fileIdList?.forEach {
                                        imgBuilder.append(it).append(",")
                                    }

                                    // Removes the trailing comma: ids 12 and 34 give "12,34," and
                                    // then "12,34". The emptiness check skips the delete when no
                                    // ids were appended.
                                    if (imgBuilder.isNotEmpty()) {
                                        imgBuilder.delete(imgBuilder.length - 1, imgBuilder.length)
                                    }

                                    builder.appendParams("img", imgBuilder.toString())

                                    val map = builder.build()
                                    mModel.saveFeedback(map)
                                }
                    } else {
                        val map = builder.build()
                        mModel.saveFeedback(map)
                    }
                }
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseResponseEntity<FeekbackInfo>>(mErrorHandler) {
                    override fun onNext(t: BaseResponseEntity<FeekbackInfo>) {
                        // isSuccess chooses between the fixed success text plus onSaveSuccess and
                        // the server's respMsg; transport errors go to mErrorHandler instead.
                        if (t.isSuccess) {
                            mRootView.showMessage("反馈成功，我们将尽快处理您所反馈的问题")
                            mRootView.onSaveSuccess()
                        } else {
                            mRootView.showMessage(t.respMsg)
                        }
                    }
                })
    }
}
