/*
 * Activity-scoped Dagger component that injects a HelpCenterDetailActivity. It takes the view and
 * model from HelpCenterDetailModule and shared app-level dependencies from AppComponent.
 */
package com.torlerio.ehuitongpos.di.component

import com.torlerio.ehuitongpos.di.module.HelpCenterDetailModule
import com.torlerio.ehuitongpos.mvp.ui.activity.HelpCenterDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 *
 * 帮助中心详情Component
 */
@ActivityScope
@Component(modules = [HelpCenterDetailModule::class], dependencies = [AppComponent::class])
interface HelpCenterDetailComponent {

    fun inject(activity: HelpCenterDetailActivity)
}
