/*
 * Supplies the login screen's WaitDialog by calling LoginModule.provideWaitDialog on each get().
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
  private final LoginModule module;

  public LoginModule_ProvideWaitDialogFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public WaitDialog get() {
    return provideInstance(module);
  }

  public static WaitDialog provideInstance(LoginModule module) {
    return proxyProvideWaitDialog(module);
  }

  public static LoginModule_ProvideWaitDialogFactory create(LoginModule module) {
    return new LoginModule_ProvideWaitDialogFactory(module);
  }

  public static WaitDialog proxyProvideWaitDialog(LoginModule instance) {
    // A null dialog from the module fails with a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideWaitDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
