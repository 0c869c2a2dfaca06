/*
 * Hands Dagger ReportModel instances built from one repository manager provider. get() calls
 * provideInstance, which reads the provider and invokes the constructor with no field injection.
 * create and newReportModel are static alternatives taking a provider or a manager.
 */
package com.torlerio.ehuitongpos.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportModel_Factory implements Factory<ReportModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ReportModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ReportModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ReportModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ReportModel_Factory(repositoryManagerProvider);
  }

  public static ReportModel newReportModel(IRepositoryManager repositoryManager) {
    return new ReportModel(repositoryManager);
  }

  public static ReportModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    // Each call reads the provider once and returns a new model.
    return new ReportModel(repositoryManagerProvider.get());
  }
}
