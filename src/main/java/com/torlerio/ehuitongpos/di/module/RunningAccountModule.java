/*
 * Declares the running-account screen's bindings for a fragment-scoped component: the view passed
 * to the constructor, RunningAccountModel as the contract's model, and a WaitDialog. With
 * @FragmentScope, each binding is created once per component and then reused.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.RunningAccountContract;
import com.torlerio.ehuitongpos.mvp.model.RunningAccountModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class RunningAccountModule {
    /**
     * Assigned only in the constructor. A null here makes the view binding fail its null check at
     * injection time.
     */
    private RunningAccountContract.View view;

    public RunningAccountModule(RunningAccountContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    RunningAccountContract.View provideRunningAccountView() {
        return view;
    }

    @FragmentScope
    @Provides
    RunningAccountContract.Model provideRunningAccountModel(RunningAccountModel model) {
        return model;
    }
    @FragmentScope
    @Provides
    WaitDialog provideWaitDialog(){
        // A new dialog is built on first request only; the scope reuses it afterwards.
        return new WaitDialog();
    }
}
