/*
 * Produces a WaitDialog from LaunchModule.provideWaitDialog through get, provideInstance and
 * proxyProvideWaitDialog.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
  private final LaunchModule module;

  public LaunchModule_ProvideWaitDialogFactory(LaunchModule module) {
    this.module = module;
  }

  @Override
  public WaitDialog get() {
    return provideInstance(module);
  }

  public static LaunchModule_ProvideWaitDialogFactory create(LaunchModule module) {
    // Wraps the module in a factory object; provideInstance gives the same result statically
    // without one.
    return new LaunchModule_ProvideWaitDialogFactory(module);
  }

  public static WaitDialog provideInstance(LaunchModule module) {
    return proxyProvideWaitDialog(module);
  }

  public static WaitDialog proxyProvideWaitDialog(LaunchModule instance) {
    // No caching occurs, so each get asks the module again, and a null dialog throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideWaitDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
