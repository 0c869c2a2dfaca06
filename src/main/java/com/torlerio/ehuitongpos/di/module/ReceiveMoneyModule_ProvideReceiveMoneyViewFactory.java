/*
 * Supplies a ReceiveMoneyContract.View to Dagger by returning the view stored in the
 * ReceiveMoneyModule it was created with, through provideInstance and
 * proxyProvideReceiveMoneyView.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveMoneyModule_ProvideReceiveMoneyViewFactory
    implements Factory<ReceiveMoneyContract.View> {
  private final ReceiveMoneyModule module;

  public ReceiveMoneyModule_ProvideReceiveMoneyViewFactory(ReceiveMoneyModule module) {
    this.module = module;
  }

  @Override
  public ReceiveMoneyContract.View get() {
    return provideInstance(module);
  }

  public static ReceiveMoneyContract.View provideInstance(ReceiveMoneyModule module) {
    return proxyProvideReceiveMoneyView(module);
  }

  public static ReceiveMoneyModule_ProvideReceiveMoneyViewFactory create(
      ReceiveMoneyModule module) {
    return new ReceiveMoneyModule_ProvideReceiveMoneyViewFactory(module);
  }

  public static ReceiveMoneyContract.View proxyProvideReceiveMoneyView(ReceiveMoneyModule instance) {
    // The module returns its constructor argument as is, so a module built with a null view makes
    // this throw a NullPointerException on the first request.
    return Preconditions.checkNotNull(
        instance.provideReceiveMoneyView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
