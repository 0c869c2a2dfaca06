/*
 * Dagger module that holds the detail view given at construction. It exposes that view and
 * HelpCenterDetailModel under the contract interfaces, one instance each per activity-scoped
 * component.
 */
package com.torlerio.ehuitongpos.di.module

import com.torlerio.ehuitongpos.mvp.contract.HelpCenterDetailContract
import com.torlerio.ehuitongpos.mvp.model.HelpCenterDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 *
 * 帮助中心详情Module
 */
@Module
class HelpCenterDetailModule(private val view: HelpCenterDetailContract.View) {

    @ActivityScope
    @Provides
    fun provideHelpCenterDetailModel(model: HelpCenterDetailModel): HelpCenterDetailContract.Model = model

    @ActivityScope
    @Provides
    fun provideHelpCenterDetailView(): HelpCenterDetailContract.View = view
}
