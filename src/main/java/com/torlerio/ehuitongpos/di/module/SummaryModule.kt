/*
 * Dagger module that exposes the summary view passed at construction and a SummaryModel as
 * contract types. Each is reused within one fragment-scoped component.
 */
package com.torlerio.ehuitongpos.di.module

import com.torlerio.ehuitongpos.mvp.contract.SummaryContract
import com.torlerio.ehuitongpos.mvp.model.SummaryModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 *
 * 报表汇总Module
 */
@Module
class SummaryModule(private val view: SummaryContract.View) {

    @FragmentScope
    @Provides
    fun provideSummaryModel(model: SummaryModel): SummaryContract.Model = model

    @FragmentScope
    @Provides
    fun provideSummaryView(): SummaryContract.View = view
}
