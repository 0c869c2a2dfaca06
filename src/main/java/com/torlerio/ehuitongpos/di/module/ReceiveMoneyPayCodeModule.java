/*
 * Binds the pay-code receive screen's view, model and wait dialog for Dagger, with each binding
 * marked @ActivityScope rather than the fragment scope used by ReceiveMoneyModule.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyPayCodeContract;
import com.torlerio.ehuitongpos.mvp.model.ReceiveMoneyPayCodeModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ReceiveMoneyPayCodeModule {

    /**
     * Holds the constructor's view; provideReceiveMoneyPayCodeView returns it unchanged, so it
     * must be non-null to get past the non-null check on provided values.
     */
    private ReceiveMoneyPayCodeContract.View view;

    /**
     * 构建ReceiveMoneyPayCodeModule时，将View的实现类传进来，这样就可以提供View的实现类给MVP的Presenter
     * @param view
     */
    public ReceiveMoneyPayCodeModule(ReceiveMoneyPayCodeContract.View view) {
        this.view = view;
    }
    @ActivityScope
    @Provides
    ReceiveMoneyPayCodeContract.View provideReceiveMoneyPayCodeView() {
        return this.view;
    }
    /**
     * The model arrives from Dagger and is returned as the contract type, so a
     * ReceiveMoneyPayCodeModel must itself be injectable.
     */
    @ActivityScope
    @Provides
    ReceiveMoneyPayCodeContract.Model provideReceiveMoneyPayCodeModel(ReceiveMoneyPayCodeModel model) {
        return model;
    }
    @ActivityScope
    @Provides
    WaitDialog provideWaitDialog() {
        // Under @ActivityScope this dialog is built once per activity component and shared by
        // every injection point in it.
        return new WaitDialog();
    }
}
