/*
 * Produces a WaitDialog by calling AboutModule.provideWaitDialog through get, provideInstance and
 * proxyProvideWaitDialog; the static methods let callers obtain one without a factory instance.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
  private final AboutModule module;

  public AboutModule_ProvideWaitDialogFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public WaitDialog get() {
    return provideInstance(module);
  }

  public static AboutModule_ProvideWaitDialogFactory create(AboutModule module) {
    return new AboutModule_ProvideWaitDialogFactory(module);
  }

  public static WaitDialog provideInstance(AboutModule module) {
    return proxyProvideWaitDialog(module);
  }

  public static WaitDialog proxyProvideWaitDialog(AboutModule instance) {
    // Nothing is cached, so each get reaches the module again; sharing one dialog relies on
    // scoping applied outside this class.
    return Preconditions.checkNotNull(
        instance.provideWaitDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
