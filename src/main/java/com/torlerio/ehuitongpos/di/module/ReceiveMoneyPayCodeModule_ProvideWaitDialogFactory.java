/*
 * Supplies a WaitDialog to a Dagger component by calling the module's provideWaitDialog on each
 * get() and rejecting null. Whether callers share one dialog depends on the module method and on
 * any scoping the component wraps around this factory.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveMoneyPayCodeModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
  private final ReceiveMoneyPayCodeModule module;

  public ReceiveMoneyPayCodeModule_ProvideWaitDialogFactory(ReceiveMoneyPayCodeModule module) {
    this.module = module;
  }

  @Override
  public WaitDialog get() {
    return provideInstance(module);
  }

  public static ReceiveMoneyPayCodeModule_ProvideWaitDialogFactory create(
      ReceiveMoneyPayCodeModule module) {
    return new ReceiveMoneyPayCodeModule_ProvideWaitDialogFactory(module);
  }

  public static WaitDialog provideInstance(ReceiveMoneyPayCodeModule module) {
    return proxyProvideWaitDialog(module);
  }

  public static WaitDialog proxyProvideWaitDialog(ReceiveMoneyPayCodeModule module) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideWaitDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
