/*
 * Binds the Swift contract's view, model and wait dialog in fragment scope, returning the view
 * given to the constructor and the SwiftModel that Dagger injects as the contract model.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.SwiftContract;
import com.torlerio.ehuitongpos.mvp.model.SwiftModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SwiftModule {
    private SwiftContract.View view;

    /**
     * 构建SwiftModule时,将View的实现类传进来
     */
    public SwiftModule(SwiftContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SwiftContract.View provideSwiftView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    SwiftContract.Model bindModel(SwiftModel model) {
        return model;
    }

    @FragmentScope
    @Provides
    WaitDialog provideWaitDialog() {
        // Builds a new dialog per call; any single shared instance per fragment comes from the
        // scope annotation.
        return new WaitDialog();
    }
}
