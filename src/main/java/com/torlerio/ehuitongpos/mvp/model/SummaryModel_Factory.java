/*
 * Supplies SummaryModel objects to Dagger from a single repository manager provider. get()
 * resolves a manager and passes it to the SummaryModel constructor, and nothing else is set on the
 * new object. Every call returns a new instance.
 */
package com.torlerio.ehuitongpos.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link SummaryModel} 的创建工厂
 * <p>
 * ================================================
 */
public final class SummaryModel_Factory implements Factory<SummaryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SummaryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static SummaryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SummaryModel_Factory(repositoryManagerProvider);
  }

  /**
   * Gives the same result as provideInstance, but takes a manager the caller has already resolved.
   */
  public static SummaryModel newSummaryModel(IRepositoryManager repositoryManager) {
    return new SummaryModel(repositoryManager);
  }

  public static SummaryModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Unlike the StatisticsModel and SwiftModel factories, no member-injection step follows
    // construction here.
    return new SummaryModel(repositoryManagerProvider.get());
  }

  @Override
  public SummaryModel get() {
    return provideInstance(repositoryManagerProvider);
  }
}
