/*
 * Dagger module for a fragment-scoped component: it returns the View given to its constructor,
 * binds MineContract.Model to the injected MineModel, and builds a WaitDialog.
 */
package com.torlerio.ehuitongpos.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.torlerio.ehuitongpos.mvp.contract.MineContract;
import com.torlerio.ehuitongpos.mvp.model.MineModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.Module;
import dagger.Provides;


@Module
public class MineModule {
    private MineContract.View view;

    /**
     * 构建MineModule时,将View的实现类传进来
     */
    public MineModule(MineContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MineContract.View provideMineView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    MineContract.Model provideMineModel(MineModel model) {
        return model;
    }

    @FragmentScope
    @Provides
    WaitDialog provideWaitDialog() {
        return new WaitDialog();
    }
}
