/*
 * Produces StatisticsModel instances for Dagger. get() resolves a repository manager, constructs
 * the model with it, and then uses StatisticsModel_MembersInjector's static setters to fill the
 * model's Gson and Application fields. No instance is cached here: every get() builds a new model
 * and draws fresh values from all three providers. A model whose fields are set by some other
 * route can instead start from newStatisticsModel.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link StatisticsModel} 的创建工厂
 * <p>
 * ================================================
 */
public final class StatisticsModel_Factory implements Factory<StatisticsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StatisticsModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static StatisticsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new StatisticsModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model with only the repository manager set; gson and application stay null until
   * injected.
   */
  public static StatisticsModel newStatisticsModel(IRepositoryManager repositoryManager) {
    return new StatisticsModel(repositoryManager);
  }

  public static StatisticsModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Field injection needs a constructed object, so the constructor call has to come before the
    // two setter calls.
    StatisticsModel instance = new StatisticsModel(repositoryManagerProvider.get());
    StatisticsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StatisticsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public StatisticsModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }
}
