/*
 * Dagger module that returns the message view handed to its constructor and a MessageModel under
 * contract interfaces. Each is created once per activity-scoped component.
 */
package com.torlerio.ehuitongpos.di.module

import com.torlerio.ehuitongpos.mvp.contract.MessageContract
import com.torlerio.ehuitongpos.mvp.model.MessageModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 *
 * 消息Module
 */
@Module
class MessageModule(private val view: MessageContract.View) {

    @ActivityScope
    @Provides
    fun provideMessageModel(model: MessageModel): MessageContract.Model = model

    @ActivityScope
    @Provides
    fun provideMessageView(): MessageContract.View = view
}
