/*
 * Activity-scoped Dagger component that injects a MessageActivity with the view and model bound in
 * MessageModule, plus dependencies exposed by AppComponent.
 */
package com.torlerio.ehuitongpos.di.component

import com.torlerio.ehuitongpos.di.module.MessageModule
import com.torlerio.ehuitongpos.mvp.ui.activity.MessageActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 *
 * 系统消息Component
 */
@ActivityScope
@Component(modules = [MessageModule::class], dependencies = [AppComponent::class])
interface MessageComponent {

    fun inject(activity: MessageActivity)
}
