/*
 * Supplies a MessageListContract.View to Dagger by returning
 * MessageListModule.provideMessageListView from the module given at creation. get() goes through
 * provideInstance to the static proxy, which makes the only module call.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.MessageListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageListModule_ProvideMessageListViewFactory
    implements Factory<MessageListContract.View> {
  private final MessageListModule module;

  public MessageListModule_ProvideMessageListViewFactory(MessageListModule module) {
    this.module = module;
  }

  @Override
  public MessageListContract.View get() {
    return provideInstance(module);
  }

  public static MessageListContract.View provideInstance(MessageListModule module) {
    return proxyProvideMessageListView(module);
  }

  public static MessageListModule_ProvideMessageListViewFactory create(MessageListModule module) {
    return new MessageListModule_ProvideMessageListViewFactory(module);
  }

  public static MessageListContract.View proxyProvideMessageListView(MessageListModule instance) {
    // If the module returns null, this throws a NullPointerException instead of passing null on.
    return Preconditions.checkNotNull(
        instance.provideMessageListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
