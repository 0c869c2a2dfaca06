/*
 * Dagger module that exposes the help-center view it was constructed with and a HelpCenterModel as
 * contract types. Each is reused within one activity-scoped component.
 */
package com.torlerio.ehuitongpos.di.module

import com.torlerio.ehuitongpos.mvp.contract.HelpCenterContract
import com.torlerio.ehuitongpos.mvp.model.HelpCenterModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 *
 * 帮助中心Module
 */
@Module
class HelpCenterModule(private val view: HelpCenterContract.View) {

    @ActivityScope
    @Provides
    fun provideHelpCenterModel(model: HelpCenterModel): HelpCenterContract.Model = model

    @ActivityScope
    @Provides
    fun provideHelpCenterView(): HelpCenterContract.View = view
}
