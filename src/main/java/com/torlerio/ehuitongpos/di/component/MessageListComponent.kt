/*
 * Fragment-scoped Dagger component shared by two list fragments and SystemMessageActivity. Each
 * inject overload fills one target type from MessageListModule and AppComponent.
 */
package com.torlerio.ehuitongpos.di.component

import com.torlerio.ehuitongpos.di.module.MessageListModule
import com.torlerio.ehuitongpos.mvp.ui.activity.SystemMessageActivity
import com.torlerio.ehuitongpos.mvp.ui.fragment.ActivityListFragment
import com.torlerio.ehuitongpos.mvp.ui.fragment.MessageListFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 *
 * 消息列表Component
 */
@FragmentScope
@Component(modules = [MessageListModule::class], dependencies = [AppComponent::class])
interface MessageListComponent {

    fun inject(fragment: MessageListFragment)

    fun inject(fragment: ActivityListFragment)

    /**
     * The activity also uses this fragment-scoped component, so its scoped bindings last as long
     * as the component instance.
     */
    fun inject(activity: SystemMessageActivity)
}
