/*
 * Supplies ReceiveMoneyPayCodeContract.View to a Dagger component. Each get() asks the held module
 * for its view and rejects null. The view binding has no other dependencies, so only the module
 * instance is needed to build this factory.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyPayCodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveMoneyPayCodeModule_ProvideReceiveMoneyPayCodeViewFactory implements Factory<ReceiveMoneyPayCodeContract.View> {
  private final ReceiveMoneyPayCodeModule module;

  public ReceiveMoneyPayCodeModule_ProvideReceiveMoneyPayCodeViewFactory(
      ReceiveMoneyPayCodeModule module) {
    this.module = module;
  }

  @Override
  public ReceiveMoneyPayCodeContract.View get() {
    return provideInstance(module);
  }

  public static ReceiveMoneyPayCodeModule_ProvideReceiveMoneyPayCodeViewFactory create(
      ReceiveMoneyPayCodeModule module) {
    return new ReceiveMoneyPayCodeModule_ProvideReceiveMoneyPayCodeViewFactory(module);
  }

  public static ReceiveMoneyPayCodeContract.View provideInstance(
      ReceiveMoneyPayCodeModule module) {
    return proxyProvideReceiveMoneyPayCodeView(module);
  }

  public static ReceiveMoneyPayCodeContract.View proxyProvideReceiveMoneyPayCodeView(
      ReceiveMoneyPayCodeModule module) {
    // If the module's provide method returns null, this throws NullPointerException carrying the
    // message, at the moment the view is injected.
    return Preconditions.checkNotNull(
        module.provideReceiveMoneyPayCodeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
