/*
 * Supplies a MessageListContract.Model to Dagger by taking a MessageListModel from a provider and
 * handing it to MessageListModule.provideMessageListModel. The instance get() and the static
 * provideInstance take the same path, and proxyProvideMessageListModel makes the module call and
 * rejects a null result.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.MessageListContract;
import com.torlerio.ehuitongpos.mvp.model.MessageListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageListModule_ProvideMessageListModelFactory
    implements Factory<MessageListContract.Model> {
  private final MessageListModule module;

  private final Provider<MessageListModel> modelProvider;

  public MessageListModule_ProvideMessageListModelFactory(
      MessageListModule module, Provider<MessageListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessageListContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static MessageListContract.Model provideInstance(
      MessageListModule module, Provider<MessageListModel> modelProvider) {
    // The provider is asked for a MessageListModel on every call, and that instance is what the
    // module method receives.
    return proxyProvideMessageListModel(module, modelProvider.get());
  }

  public static MessageListModule_ProvideMessageListModelFactory create(
      MessageListModule module, Provider<MessageListModel> modelProvider) {
    return new MessageListModule_ProvideMessageListModelFactory(module, modelProvider);
  }

  public static MessageListContract.Model proxyProvideMessageListModel(
      MessageListModule instance, MessageListModel model) {
    // A null return from the module causes a NullPointerException with this message, so a missing
    // model cannot reach the presenter silently.
    return Preconditions.checkNotNull(
        instance.provideMessageListModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
