/*
 * Dagger module that binds the message-list view from its constructor and MessageListModel to
 * their contract types. The FragmentScope on both bindings must match MessageListComponent's
 * scope.
 */
package com.torlerio.ehuitongpos.di.module

import com.torlerio.ehuitongpos.mvp.contract.MessageListContract
import com.torlerio.ehuitongpos.mvp.model.MessageListModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 *
 * 消息列表Module
 */
@Module
class MessageListModule(private val view: MessageListContract.View) {

    @FragmentScope
    @Provides
    fun provideMessageListModel(model: MessageListModel): MessageListContract.Model = model

    @FragmentScope
    @Provides
    fun provideMessageListView(): MessageListContract.View = view
}
