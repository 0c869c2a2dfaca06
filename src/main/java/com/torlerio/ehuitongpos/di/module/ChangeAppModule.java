/*
 * Holds the ChangeAppContract.View given at construction and offers three activity-scoped
 * bindings: that view, ChangeAppModel as the contract's model, and a fresh WaitDialog.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ChangeAppContract;
import com.torlerio.ehuitongpos.mvp.model.ChangeAppModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeAppModule {
    /**
     * Stored without a null check; a null view fails only later, in the view factory's not-null
     * check.
     */
    private ChangeAppContract.View view;

    /**
     * 构建ChangeAppModule时,将View的实现类传进来
     */
    public ChangeAppModule(ChangeAppContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ChangeAppContract.View provideChangeAppView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    ChangeAppContract.Model provideChangeAppModel(ChangeAppModel model) {
        return model;
    }


    /**
     * 请求对话框
     */
    @ActivityScope
    @Provides
    WaitDialog provideWaitDialog() {
        return new WaitDialog();
    }
}
