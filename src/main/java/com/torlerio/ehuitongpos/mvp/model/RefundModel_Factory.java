/*
 * Creates RefundModel objects for Dagger from a single repository manager provider. get()
 * delegates to provideInstance, which reads the manager once and calls the constructor. There is
 * no field injection step, unlike the factories for models with injected gson and application.
 */
package com.torlerio.ehuitongpos.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundModel_Factory implements Factory<RefundModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RefundModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RefundModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static RefundModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RefundModel_Factory(repositoryManagerProvider);
  }

  /**
   * Does the same as provideInstance but takes the manager directly instead of through a provider.
   */
  public static RefundModel newRefundModel(IRepositoryManager repositoryManager) {
    return new RefundModel(repositoryManager);
  }

  public static RefundModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RefundModel(repositoryManagerProvider.get());
  }
}
