/*
 * Dagger module that binds the refund-result view it was constructed with and RefundResultModel to
 * their contract interfaces. Dagger obtains the model from the graph and then reuses it within the
 * activity scope.
 */
package com.torlerio.ehuitongpos.di.module

import com.torlerio.ehuitongpos.mvp.contract.RefundResultContract
import com.torlerio.ehuitongpos.mvp.model.RefundResultModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 *
 * 退款结果Module
 */
@Module
class RefundResultModule(private val view: RefundResultContract.View) {

    @ActivityScope
    @Provides
    fun provideRefundResultModel(model: RefundResultModel): RefundResultContract.Model = model

    @ActivityScope
    @Provides
    fun provideRefundResultView(): RefundResultContract.View = view
}
