/*
 * Supplies the ReceiveMoneyPayCodeContract.Model binding to a Dagger component. Each get() pulls a
 * ReceiveMoneyPayCodeModel from the injected provider, passes it to the module's provide method,
 * and null-checks what comes back. The static create and proxy methods let a component build the
 * factory or run the provide step directly without holding an instance.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyPayCodeContract;
import com.torlerio.ehuitongpos.mvp.model.ReceiveMoneyPayCodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMoneyPayCodeModule_ProvideReceiveMoneyPayCodeModelFactory implements Factory<ReceiveMoneyPayCodeContract.Model> {
  private final ReceiveMoneyPayCodeModule module;

  /**
   * Queried once per get(). The factory stores no model itself, so any reuse of one instance comes
   * from how this provider is scoped.
   */
  private final Provider<ReceiveMoneyPayCodeModel> modelProvider;

  public ReceiveMoneyPayCodeModule_ProvideReceiveMoneyPayCodeModelFactory(
      ReceiveMoneyPayCodeModule module,
      Provider<ReceiveMoneyPayCodeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReceiveMoneyPayCodeContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReceiveMoneyPayCodeModule_ProvideReceiveMoneyPayCodeModelFactory create(
      ReceiveMoneyPayCodeModule module,
      Provider<ReceiveMoneyPayCodeModel> modelProvider) {
    return new ReceiveMoneyPayCodeModule_ProvideReceiveMoneyPayCodeModelFactory(module, modelProvider);
  }

  public static ReceiveMoneyPayCodeContract.Model provideInstance(
      ReceiveMoneyPayCodeModule module,
      Provider<ReceiveMoneyPayCodeModel> modelProvider) {
    return proxyProvideReceiveMoneyPayCodeModel(module, modelProvider.get());
  }

  public static ReceiveMoneyPayCodeContract.Model proxyProvideReceiveMoneyPayCodeModel(
      ReceiveMoneyPayCodeModule module, ReceiveMoneyPayCodeModel model) {
    // Throws NullPointerException with this message if the module returns null, so a null model
    // fails at injection time instead of reaching the screen.
    return Preconditions.checkNotNull(
        module.provideReceiveMoneyPayCodeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
