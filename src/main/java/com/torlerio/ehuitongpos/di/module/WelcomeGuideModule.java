/*
 * Binds the WelcomeGuide contract's view, model and wait dialog in activity scope. The view is the
 * one given to the constructor, and the model is the injected WelcomeGuideModel, passed through as
 * the contract type.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.WelcomeGuideContract;
import com.torlerio.ehuitongpos.mvp.model.WelcomeGuideModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class WelcomeGuideModule {
    private WelcomeGuideContract.View view;

    /**
     * 构建WelcomeGuideModule时,将View的实现类传进来
     */
    public WelcomeGuideModule(WelcomeGuideContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WelcomeGuideContract.View provideWelcomeGuideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    WelcomeGuideContract.Model bindModel(WelcomeGuideModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    WaitDialog provideWaitDialog() {
        // Builds a new dialog per call; reuse within one activity comes from the scope annotation.
        return new WaitDialog();
    }
}
