/*
 * Supplies RefundResultModel objects to Dagger using only a repository manager provider. get()
 * forwards to provideInstance, which reads the provider once and calls the constructor. The static
 * create wraps the constructor, and newRefundResultModel takes the manager itself.
 */
package com.torlerio.ehuitongpos.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundResultModel_Factory implements Factory<RefundResultModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RefundResultModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RefundResultModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static RefundResultModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RefundResultModel_Factory(repositoryManagerProvider);
  }

  public static RefundResultModel newRefundResultModel(IRepositoryManager repositoryManager) {
    return new RefundResultModel(repositoryManager);
  }

  public static RefundResultModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // No injector runs after construction; the repository manager passed to the constructor is the
    // model's only dependency.
    return new RefundResultModel(repositoryManagerProvider.get());
  }
}
