/*
 * Fragment-scoped Dagger component that injects a TrendFragment, using TrendModule for its view
 * and model and AppComponent for shared objects.
 */
package com.torlerio.ehuitongpos.di.component

import com.torlerio.ehuitongpos.di.module.TrendModule
import com.torlerio.ehuitongpos.mvp.ui.fragment.TrendFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 *
 * 报表统计Component
 */
@FragmentScope
@Component(modules = [TrendModule::class], dependencies = [AppComponent::class])
interface TrendComponent {

    fun inject(fragment: TrendFragment)
}
