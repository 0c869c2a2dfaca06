/*
 * Declares the report screen's bindings for a fragment-scoped component: the view passed to the
 * constructor, ReportModel as the contract's model, and a WaitDialog. Each provide method carries
 * @FragmentScope, so within one component each binding is created once and then shared.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReportContract;
import com.torlerio.ehuitongpos.mvp.model.ReportModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ReportModule {
    /**
     * Set only by the constructor. A module built with null makes the view binding fail its null
     * check.
     */
    private ReportContract.View view;

    public ReportModule(ReportContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ReportContract.View provideReportView() {
        return view;
    }

    @FragmentScope
    @Provides
    ReportContract.Model provideReportModel(ReportModel model) {
        return model;
    }

    @FragmentScope
    @Provides
    WaitDialog provideWaitDialog() {
        // A new dialog is built only on the first request; the scope reuses it afterwards.
        return new WaitDialog();
    }
}
