/*
 * Dagger module that binds the trend view from its constructor and TrendModel to the contract
 * interfaces. Each is cached per fragment-scoped component instance.
 */
package com.torlerio.ehuitongpos.di.module

import com.torlerio.ehuitongpos.mvp.contract.TrendContract
import com.torlerio.ehuitongpos.mvp.model.TrendModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 *
 * 报表统计Module
 */
@Module
class TrendModule(private val view: TrendContract.View) {

    @FragmentScope
    @Provides
    fun provideTrendModel(model: TrendModel): TrendContract.Model = model

    @FragmentScope
    @Provides
    fun provideTrendView(): TrendContract.View = view
}
