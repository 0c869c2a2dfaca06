/*
 * Dagger module that binds the feedback contract to the view passed to its constructor and to the
 * concrete FeedbackModel. Each is cached once per activity-scoped component.
 */
package com.torlerio.ehuitongpos.di.module

import com.torlerio.ehuitongpos.mvp.contract.FeedbackContract
import com.torlerio.ehuitongpos.mvp.model.FeedbackModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 *
 * 反馈Module
 */
@Module
class FeedbackModule(private val view: FeedbackContract.View) {

    @ActivityScope
    @Provides
    fun provideFeedbackModel(model: FeedbackModel): FeedbackContract.Model = model

    @ActivityScope
    @Provides
    fun provideFeedbackView(): FeedbackContract.View = view
}
