/*
 * Supplies ReportContract.View to a Dagger component by returning ReportModule's view on each
 * get(), after a null check.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReportContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportModule_ProvideReportViewFactory implements Factory<ReportContract.View> {
  private final ReportModule module;

  public ReportModule_ProvideReportViewFactory(ReportModule module) {
    this.module = module;
  }

  @Override
  public ReportContract.View get() {
    return provideInstance(module);
  }

  public static ReportModule_ProvideReportViewFactory create(ReportModule module) {
    return new ReportModule_ProvideReportViewFactory(module);
  }

  public static ReportContract.View provideInstance(ReportModule module) {
    return proxyProvideReportView(module);
  }

  public static ReportContract.View proxyProvideReportView(ReportModule module) {
    // ReportModule returns the view given to its constructor, so a module built with null throws
    // NullPointerException here on first injection.
    return Preconditions.checkNotNull(
        module.provideReportView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
