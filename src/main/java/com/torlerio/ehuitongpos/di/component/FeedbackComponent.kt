/*
 * Dagger component, scoped to one activity, that injects a FeedbackActivity using FeedbackModule
 * for its view and model and AppComponent for app-wide objects.
 */
package com.torlerio.ehuitongpos.di.component

import com.torlerio.ehuitongpos.di.module.FeedbackModule
import com.torlerio.ehuitongpos.mvp.ui.activity.FeedbackActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 *
 * 反馈Component
 */
@ActivityScope
@Component(modules = [FeedbackModule::class], dependencies = [AppComponent::class])
interface FeedbackComponent {

    fun inject(activity: FeedbackActivity)
}
