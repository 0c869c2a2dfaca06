/*
 * Dagger bindings for the login screen: the View given at construction, the Model supplied by an
 * injected LoginModel, and a WaitDialog, each kept once per ActivityScope component.
 */
package com.torlerio.ehuitongpos.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.torlerio.ehuitongpos.mvp.contract.LoginContract;
import com.torlerio.ehuitongpos.mvp.model.LoginModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.Module;
import dagger.Provides;


@Module
public class LoginModule {
    /**
     * Set only by the constructor and handed out by provideLoginView.
     */
    private LoginContract.View view;

    /**
     * 构建LoginModule时,将View的实现类传进来
     */
    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.View provideLoginView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LoginContract.Model provideLoginModel(LoginModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    WaitDialog provideWaitDialog() {
        // A new WaitDialog per component, separate from the one YhBaseActivity creates.
        return new WaitDialog();
    }
}
