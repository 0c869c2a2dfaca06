/*
 * Supplies a WaitDialog to a Dagger component through RunningAccountModule.provideWaitDialog,
 * which constructs a new dialog on every call. Reuse of one dialog comes from the component's
 * @FragmentScope caching around this factory.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RunningAccountModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
  private final RunningAccountModule module;

  public RunningAccountModule_ProvideWaitDialogFactory(RunningAccountModule module) {
    this.module = module;
  }

  @Override
  public WaitDialog get() {
    return provideInstance(module);
  }

  public static RunningAccountModule_ProvideWaitDialogFactory create(RunningAccountModule module) {
    return new RunningAccountModule_ProvideWaitDialogFactory(module);
  }

  public static WaitDialog provideInstance(RunningAccountModule module) {
    return proxyProvideWaitDialog(module);
  }

  public static WaitDialog proxyProvideWaitDialog(RunningAccountModule module) {
    // provideWaitDialog returns a newly constructed object, so this check never throws.
    return Preconditions.checkNotNull(
        module.provideWaitDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
