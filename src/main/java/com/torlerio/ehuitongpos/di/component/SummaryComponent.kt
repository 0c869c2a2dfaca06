/*
 * Fragment-scoped Dagger component that injects a SummaryFragment with the view and model from
 * SummaryModule, plus dependencies exposed by AppComponent.
 */
package com.torlerio.ehuitongpos.di.component

import com.torlerio.ehuitongpos.di.module.SummaryModule
import com.torlerio.ehuitongpos.mvp.ui.fragment.SummaryFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 *
 * 报表汇总Component
 */
@FragmentScope
@Component(modules = [SummaryModule::class], dependencies = [AppComponent::class])
interface SummaryComponent {

    fun inject(fragment: SummaryFragment)
}
