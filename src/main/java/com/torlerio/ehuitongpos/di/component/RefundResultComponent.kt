/*
 * Activity-scoped Dagger component that injects a RefundResultActivity with the view and model
 * bound in RefundResultModule and objects provided through AppComponent.
 */
package com.torlerio.ehuitongpos.di.component

import com.torlerio.ehuitongpos.di.module.RefundResultModule
import com.torlerio.ehuitongpos.mvp.ui.activity.RefundResultActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 *
 * 退款结果Component
 */
@ActivityScope
@Component(modules = [RefundResultModule::class], dependencies = [AppComponent::class])
interface RefundResultComponent {

    fun inject(activity: RefundResultActivity)
}
