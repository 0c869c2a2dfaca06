/*
 * Supplies a WaitDialog to a Dagger component through ReportModule.provideWaitDialog, which builds
 * a new dialog on every call. Any sharing of one dialog comes from the component's @FragmentScope
 * caching.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
  private final ReportModule module;

  public ReportModule_ProvideWaitDialogFactory(ReportModule module) {
    this.module = module;
  }

  @Override
  public WaitDialog get() {
    return provideInstance(module);
  }

  public static ReportModule_ProvideWaitDialogFactory create(ReportModule module) {
    return new ReportModule_ProvideWaitDialogFactory(module);
  }

  public static WaitDialog provideInstance(ReportModule module) {
    return proxyProvideWaitDialog(module);
  }

  public static WaitDialog proxyProvideWaitDialog(ReportModule module) {
    // Because provideWaitDialog returns a newly constructed dialog, this check never throws.
    return Preconditions.checkNotNull(
        module.provideWaitDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
