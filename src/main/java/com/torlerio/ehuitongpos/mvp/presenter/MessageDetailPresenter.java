/*
 * Loads one message's detail for its screen. loadMessageDetail builds a parameter map and asks the
 * model for the response, then passes either the payload or the server's message to the view.
 * Request errors go to the injected RxErrorHandler through ErrorHandleSubscriber. onDestroy runs
 * the base teardown, then clears the injected fields.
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
import com.torlerio.ehuitongpos.mvp.model.entity.MessageDetailEntity;
import java.util.Map;

import com.torlerio.ehuitongpos.mvp.contract.MessageDetailContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class MessageDetailPresenter extends BasePresenter<MessageDetailContract.Model, MessageDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MessageDetailPresenter(MessageDetailContract.Model model, MessageDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 查询消息详情, 读过的消息由服务器置为已读
     */
    public void loadMessageDetail(String id) {
        // The request map holds the message-detail transaction type, the app id and the id passed
        // in; the id is not checked here.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.MESSAGE_DETAIL)
                .withAppId(Api.APP_ID)
                .appendParams("id", id)
                .build();
        // The request runs on an io thread. The later subscribeOn(mainThread) makes showLoading in
        // doOnSubscribe run on the main thread, and observeOn delivers the response there. The
        // lifecycle binding ends the stream with the view.
        mModel.loadMessageDetail(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs once the stream ends by success, error or lifecycle disposal,
                    // so the loader is always hidden and onLoadComplete always fires.
                    mRootView.hideLoading();
                    mRootView.onLoadComplete();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<MessageDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<MessageDetailEntity> response) {
                        // Only the success flag is checked: the param reaches the view as
                        // returned, and any other response shows the server's respMsg.
                        if (response.isSuccess()) {
                            mRootView.onLoadMessageDetail(response.getParam());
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
