/*
 * Dagger bindings for the launch screen: the View passed in when the module is built, the Model
 * backed by an injected LaunchModel, and a WaitDialog, each kept once per ActivityScope.
 */
package com.torlerio.ehuitongpos.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.torlerio.ehuitongpos.mvp.contract.LaunchContract;
import com.torlerio.ehuitongpos.mvp.model.LaunchModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.Module;
import dagger.Provides;


@Module
public class LaunchModule {
    /**
     * Set only by the constructor and returned unchanged by provideLaunchView.
     */
    private LaunchContract.View view;

    /**
     * 构建LaunchModule时,将View的实现类传进来
     */
    public LaunchModule(LaunchContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LaunchContract.View provideLaunchView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LaunchContract.Model provideLaunchModel(LaunchModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    WaitDialog provideWaitDialog() {
        // A new WaitDialog, created once per component, distinct from YhBaseActivity's own.
        return new WaitDialog();
    }
}
