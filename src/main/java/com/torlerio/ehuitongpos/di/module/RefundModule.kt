/*
 * Dagger module that exposes the refund view from its constructor and a RefundModel as contract
 * types. Each is cached for the life of its activity-scoped component.
 */
package com.torlerio.ehuitongpos.di.module

import com.torlerio.ehuitongpos.mvp.contract.RefundContract
import com.torlerio.ehuitongpos.mvp.model.RefundModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 *
 * 退款Module
 */
@Module
class RefundModule(private val view: RefundContract.View) {

    @ActivityScope
    @Provides
    fun provideRefundModel(model: RefundModel): RefundContract.Model = model

    @ActivityScope
    @Provides
    fun provideRefundView(): RefundContract.View = view
}
