/*
 * Supplies a ReceiveMoneyContract.Model to Dagger by taking a ReceiveMoneyModel from a provider
 * and passing it through ReceiveMoneyModule.provideReceiveMoneyModel, which returns the same
 * object. get() and the static provideInstance share this path, and proxyProvideReceiveMoneyModel
 * makes the module call and rejects a null result.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyContract;
import com.torlerio.ehuitongpos.mvp.model.ReceiveMoneyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMoneyModule_ProvideReceiveMoneyModelFactory
    implements Factory<ReceiveMoneyContract.Model> {
  private final ReceiveMoneyModule module;

  private final Provider<ReceiveMoneyModel> modelProvider;

  public ReceiveMoneyModule_ProvideReceiveMoneyModelFactory(
      ReceiveMoneyModule module, Provider<ReceiveMoneyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReceiveMoneyContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReceiveMoneyContract.Model provideInstance(
      ReceiveMoneyModule module, Provider<ReceiveMoneyModel> modelProvider) {
    // The provider is asked for a ReceiveMoneyModel on every call, so any @FragmentScope caching
    // must be applied around this factory.
    return proxyProvideReceiveMoneyModel(module, modelProvider.get());
  }

  public static ReceiveMoneyModule_ProvideReceiveMoneyModelFactory create(
      ReceiveMoneyModule module, Provider<ReceiveMoneyModel> modelProvider) {
    return new ReceiveMoneyModule_ProvideReceiveMoneyModelFactory(module, modelProvider);
  }

  public static ReceiveMoneyContract.Model proxyProvideReceiveMoneyModel(
      ReceiveMoneyModule instance, ReceiveMoneyModel model) {
    // The module returns its argument, so this check fails only when the provider itself yields
    // null.
    return Preconditions.checkNotNull(
        instance.provideReceiveMoneyModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
