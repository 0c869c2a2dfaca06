/*
 * Creates HelpCenterModel objects from a repository manager alone. With no fields to inject, get,
 * provideInstance and newHelpCenterModel all end in the same constructor call. They differ only in
 * whether they receive a provider or a ready value.
 */
package com.torlerio.ehuitongpos.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpCenterModel_Factory implements Factory<HelpCenterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HelpCenterModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HelpCenterModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static HelpCenterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HelpCenterModel_Factory(repositoryManagerProvider);
  }

  public static HelpCenterModel newHelpCenterModel(IRepositoryManager repositoryManager) {
    return new HelpCenterModel(repositoryManager);
  }

  public static HelpCenterModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // A new model per call; the repository manager is fetched from the provider each time.
    HelpCenterModel instance = new HelpCenterModel(repositoryManagerProvider.get());
    return instance;
  }
}
