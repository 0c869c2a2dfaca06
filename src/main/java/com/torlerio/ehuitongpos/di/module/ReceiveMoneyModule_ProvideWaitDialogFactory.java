/*
 * Supplies a WaitDialog from ReceiveMoneyModule.provideWaitDialog, which creates a new dialog on
 * each call.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveMoneyModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
  private final ReceiveMoneyModule module;

  public ReceiveMoneyModule_ProvideWaitDialogFactory(ReceiveMoneyModule module) {
    this.module = module;
  }

  @Override
  public WaitDialog get() {
    return provideInstance(module);
  }

  public static WaitDialog provideInstance(ReceiveMoneyModule module) {
    return proxyProvideWaitDialog(module);
  }

  public static ReceiveMoneyModule_ProvideWaitDialogFactory create(ReceiveMoneyModule module) {
    return new ReceiveMoneyModule_ProvideWaitDialogFactory(module);
  }

  public static WaitDialog proxyProvideWaitDialog(ReceiveMoneyModule instance) {
    // The module always builds a new dialog, so this null check passes unless that construction
    // throws.
    return Preconditions.checkNotNull(
        instance.provideWaitDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
