/*
 * Binds the Statistics contract's view, model and wait dialog in fragment scope, so Dagger keeps
 * one of each per component built with this module. The view is whatever object the caller passed
 * in, and the model is the StatisticsModel that Dagger injects.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.StatisticsContract;
import com.torlerio.ehuitongpos.mvp.model.StatisticsModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class StatisticsModule {
    private StatisticsContract.View view;

    /**
     * 构建StatisticsModule时,将View的实现类传进来
     */
    public StatisticsModule(StatisticsContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    StatisticsContract.View provideStatisticsView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    StatisticsContract.Model bindModel(StatisticsModel model) {
        return model;
    }

    @FragmentScope
    @Provides
    WaitDialog provideWaitDialog() {
        // Builds a new dialog on each call; reuse within a fragment comes only from the scope
        // annotation.
        return new WaitDialog();
    }
}
