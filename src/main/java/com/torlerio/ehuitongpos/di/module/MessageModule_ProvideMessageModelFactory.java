/*
 * Supplies a MessageContract.Model to Dagger by taking a MessageModel from a provider and passing
 * it through MessageModule.provideMessageModel. get() and the static provideInstance share this
 * path, so the value can also be built without a factory instance.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.MessageContract;
import com.torlerio.ehuitongpos.mvp.model.MessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageModule_ProvideMessageModelFactory
    implements Factory<MessageContract.Model> {
  private final MessageModule module;

  private final Provider<MessageModel> modelProvider;

  public MessageModule_ProvideMessageModelFactory(
      MessageModule module, Provider<MessageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessageContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static MessageContract.Model provideInstance(
      MessageModule module, Provider<MessageModel> modelProvider) {
    // The provider is called once per request, before the module method runs.
    return proxyProvideMessageModel(module, modelProvider.get());
  }

  public static MessageModule_ProvideMessageModelFactory create(
      MessageModule module, Provider<MessageModel> modelProvider) {
    return new MessageModule_ProvideMessageModelFactory(module, modelProvider);
  }

  public static MessageContract.Model proxyProvideMessageModel(
      MessageModule instance, MessageModel model) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMessageModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
