/*
 * Produces a WaitDialog via ChangeAppModule.provideWaitDialog, reached through get,
 * provideInstance and proxyProvideWaitDialog in that order.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeAppModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
  private final ChangeAppModule module;

  public ChangeAppModule_ProvideWaitDialogFactory(ChangeAppModule module) {
    this.module = module;
  }

  @Override
  public WaitDialog get() {
    return provideInstance(module);
  }

  public static ChangeAppModule_ProvideWaitDialogFactory create(ChangeAppModule module) {
    return new ChangeAppModule_ProvideWaitDialogFactory(module);
  }

  public static WaitDialog provideInstance(ChangeAppModule module) {
    return proxyProvideWaitDialog(module);
  }

  public static WaitDialog proxyProvideWaitDialog(ChangeAppModule instance) {
    // The module always builds a new WaitDialog, so this check cannot fail for that module; each
    // get yields a distinct dialog unless a scope wraps this factory.
    return Preconditions.checkNotNull(
        instance.provideWaitDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
