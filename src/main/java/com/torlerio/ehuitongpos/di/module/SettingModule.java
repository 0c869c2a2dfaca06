/*
 * Dagger module for an activity-scoped settings component: it returns the View passed in at
 * construction, binds SettingContract.Model to the injected SettingModel and supplies a
 * WaitDialog.
 */
package com.torlerio.ehuitongpos.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.torlerio.ehuitongpos.mvp.contract.SettingContract;
import com.torlerio.ehuitongpos.mvp.model.SettingModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.Module;
import dagger.Provides;


@Module
public class SettingModule {
    private SettingContract.View view;

    /**
     * 构建SettingModule时,将View的实现类传进来
     */
    public SettingModule(SettingContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SettingContract.View provideSettingView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SettingContract.Model provideSettingModel(SettingModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    WaitDialog provideWaitDialog() {
        return new WaitDialog();
    }
}
