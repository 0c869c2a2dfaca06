/*
 * Supplies TrendModel objects to Dagger from a single repository manager provider. get() resolves
 * a manager and hands it to the TrendModel constructor, with no field injection afterwards, so
 * each call returns a new model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link TrendModel} 的创建工厂
 * <p>
 * ================================================
 */
public final class TrendModel_Factory implements Factory<TrendModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public TrendModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static TrendModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TrendModel_Factory(repositoryManagerProvider);
  }

  /**
   * Gives the same object as provideInstance, but takes a manager that has already been resolved.
   */
  public static TrendModel newTrendModel(IRepositoryManager repositoryManager) {
    return new TrendModel(repositoryManager);
  }

  public static TrendModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Only the constructor runs here; no member injector is called.
    return new TrendModel(repositoryManagerProvider.get());
  }

  @Override
  public TrendModel get() {
    return provideInstance(repositoryManagerProvider);
  }
}
