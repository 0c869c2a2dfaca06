/*
 * Binds the TransactionDetail contract's view, model and wait dialog in activity scope, so Dagger
 * keeps one of each per component of that scope. The view is the object passed to the constructor,
 * and the model is the TransactionDetailModel that Dagger injects, exposed as the contract type.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.TransactionDetailContract;
import com.torlerio.ehuitongpos.mvp.model.TransactionDetailModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class TransactionDetailModule {
    private TransactionDetailContract.View view;

    /**
     * 构建TransactionDetailModule时,将View的实现类传进来
     */
    public TransactionDetailModule(TransactionDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TransactionDetailContract.View provideTransactionDetailView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    TransactionDetailContract.Model bindModel(TransactionDetailModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    WaitDialog provideWaitDialog() {
        return new WaitDialog();
    }
}
