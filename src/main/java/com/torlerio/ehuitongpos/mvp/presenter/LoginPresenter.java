/*
 * Presenter that logs in with an account and an already encrypted password. On success it stores
 * the session id, the account and the User before telling the View. Failures show respMsg, and
 * network errors go to RxErrorHandler.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.mvp.contract.LoginContract;
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.User;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 登录成功后保存会话、用户信息和登录账号历史
     *
     * @param account  账号
     * @param password RSA加密并Base64后的密码
     */
    public void login(String account, String password) {
        // Loading shows on the main thread when the request starts and is hidden by doFinally on
        // success, failure or disposal through bindToLifecycle.
        mModel.login(account, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<User> response) {
                        // A success without a User is handled as a failure, since the steps below
                        // need the session id from it.
                        if (response.isSuccess() && response.getParam() != null) {
                            User user = response.getParam();
                            SPHelper.setSessionId(user.getSessionId());
                            // The typed account is saved both as the user name and as the login
                            // phone; the server's User is not used for either.
                            SPHelper.setUserName(account);
                            SPHelper.setLoginPhone(account);
                            // Everything is stored before onLoginSuccess, so a screen opened from
                            // that callback can already read the session and the user.
                            UserHelper.INSTANCE.saveUser(user);
                            mRootView.onLoginSuccess(user);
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
