/*
 * Supplies ReportContract.Model to a Dagger component. get() takes a ReportModel from the provider
 * and passes it to ReportModule.provideReportModel, which returns it unchanged as the contract
 * type. The result is then null-checked.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReportContract;
import com.torlerio.ehuitongpos.mvp.model.ReportModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportModule_ProvideReportModelFactory implements Factory<ReportContract.Model> {
  private final ReportModule module;

  private final Provider<ReportModel> modelProvider;

  public ReportModule_ProvideReportModelFactory(
      ReportModule module,
      Provider<ReportModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReportContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReportModule_ProvideReportModelFactory create(
      ReportModule module,
      Provider<ReportModel> modelProvider) {
    return new ReportModule_ProvideReportModelFactory(module, modelProvider);
  }

  public static ReportContract.Model provideInstance(
      ReportModule module,
      Provider<ReportModel> modelProvider) {
    return proxyProvideReportModel(module, modelProvider.get());
  }

  public static ReportContract.Model proxyProvideReportModel(
      ReportModule module, ReportModel model) {
    // Throws NullPointerException with this message if the module returns null; provideReportModel
    // returns its argument, so this fails only when the provider yields null.
    return Preconditions.checkNotNull(
        module.provideReportModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
