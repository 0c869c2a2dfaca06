/*
 * Dagger component that injects either a HelpCenterActivity or a HelpCenterFragment. Either target
 * receives the view its HelpCenterModule was built with, the matching model, and objects
 * AppComponent exposes.
 */
package com.torlerio.ehuitongpos.di.component

import com.torlerio.ehuitongpos.di.module.HelpCenterModule
import com.torlerio.ehuitongpos.mvp.ui.activity.HelpCenterActivity
import com.torlerio.ehuitongpos.mvp.ui.fragment.HelpCenterFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 *
 * 帮助中心Component
 */
@ActivityScope
@Component(modules = [HelpCenterModule::class], dependencies = [AppComponent::class])
interface HelpCenterComponent {

    fun inject(activity: HelpCenterActivity)

    fun injectFragment(fragment: HelpCenterFragment)
}
