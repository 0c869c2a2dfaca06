/*
 * Binds the receive-money screen's view, model and wait dialog for Dagger, with each binding
 * marked @FragmentScope.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyContract;
import com.torlerio.ehuitongpos.mvp.model.ReceiveMoneyModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ReceiveMoneyModule {

    /**
     * Holds the view given to the constructor; provideReceiveMoneyView returns it unchanged, so it
     * is only as non-null as that argument.
     */
    private ReceiveMoneyContract.View view;

    /**
     * 构建ReceiveMoneyModule时,将View的实现类传进来,这样就可以提供View的实现类给MVP的Presenter
     *
     * @param view
     */
    public ReceiveMoneyModule(ReceiveMoneyContract.View view) {
        this.view = view;
    }

    /**
     * Being scoped, each binding is built at most once per fragment-scoped component, and later
     * requests share that instance.
     */
    @FragmentScope
    @Provides
    ReceiveMoneyContract.View provideReceiveMoneyView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    ReceiveMoneyContract.Model provideReceiveMoneyModel(ReceiveMoneyModel model) {
        return model;
    }

    @FragmentScope
    @Provides
    WaitDialog provideWaitDialog() {
        // Because of the scope, one WaitDialog serves the whole fragment component and is not
        // created again per request.
        return new WaitDialog();
    }
}
