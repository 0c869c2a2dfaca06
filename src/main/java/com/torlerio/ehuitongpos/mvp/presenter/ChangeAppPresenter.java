/*
 * Presenter for switching the current application. requestAppList fetches the apps the user can
 * use and hands them to the View. changeApp asks the server to switch, stores the returned current
 * app through UserHelper and then tells the View. Both build a parameter map with
 * RequestParamsBuilder, run the Model call on an IO thread, deliver results on the main thread and
 * pass network errors to the injected RxErrorHandler.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.User;
import com.torlerio.ehuitongpos.mvp.model.entity.UserApp;
import java.util.List;
import java.util.Map;

import com.torlerio.ehuitongpos.mvp.contract.ChangeAppContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class ChangeAppPresenter extends BasePresenter<ChangeAppContract.Model, ChangeAppContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ChangeAppPresenter(ChangeAppContract.Model model, ChangeAppContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取当前用户可用的应用列表
     */
    public void requestAppList() {
        // Only the transaction type and the app id are sent, so the list does not depend on any
        // argument of this method.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.REQUEST_APP_LIST)
                .withAppId(Api.APP_ID)
                .build();
        // The first subscribeOn puts the network call on an IO thread, and the second, placed
        // after doOnSubscribe, makes showLoading run on the main thread. doFinally hides the
        // indicator on success, error or disposal, and bindToLifecycle disposes the request when
        // the View's lifecycle ends.
        mModel.requestAppList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<List<UserApp>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<List<UserApp>> response) {
                        // A success whose param is null is treated like a failure, and the
                        // server's respMsg is shown instead of an empty list.
                        if (response.isSuccess() && response.getParam() != null) {
                            mRootView.onLoadAppList(response.getParam());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 切换当前应用, 成功后作为当前应用保存
     */
    public void changeApp(String custId, String appId) {
        // custId and appId go into the params under those keys, next to the fixed Api.APP_ID set
        // by withAppId.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.CHANGE_APP)
                .withAppId(Api.APP_ID)
                .appendParams("custId", custId)
                .appendParams("appId", appId)
                .build();
        mModel.changeApp(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<User> response) {
                        if (response.isSuccess()) {
                            // If the server answers success without a User, nothing is saved but
                            // the View is still told that the app was selected.
                            if (response.getParam() != null) {
                                UserHelper.INSTANCE.saveCurrentApp(response.getParam().getCurrentApp());
                            }
                            mRootView.onCurrentAppSelected();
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
