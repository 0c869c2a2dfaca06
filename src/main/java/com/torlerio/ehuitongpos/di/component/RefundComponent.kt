/*
 * Activity-scoped Dagger component that injects a RefundActivity, supplying the refund view and
 * model from RefundModule and shared dependencies from AppComponent.
 */
package com.torlerio.ehuitongpos.di.component

import com.torlerio.ehuitongpos.di.module.RefundModule
import com.torlerio.ehuitongpos.mvp.ui.activity.RefundActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 *
 * 退款Component
 */
@ActivityScope
@Component(modules = [RefundModule::class], dependencies = [AppComponent::class])
interface RefundComponent {

    fun inject(activity: RefundActivity)
}
