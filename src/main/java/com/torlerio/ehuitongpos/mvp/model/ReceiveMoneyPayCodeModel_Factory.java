/*
 * Creates ReceiveMoneyPayCodeModel objects for Dagger. The three providers given to the
 * constructor are kept in final fields, and get() hands them to the static provideInstance.
 * provideInstance builds the model from the repository manager, then fills gson and application
 * through ReceiveMoneyPayCodeModel_MembersInjector. create is a static shortcut for the
 * constructor.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveMoneyPayCodeModel_Factory implements Factory<ReceiveMoneyPayCodeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ReceiveMoneyPayCodeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ReceiveMoneyPayCodeModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ReceiveMoneyPayCodeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ReceiveMoneyPayCodeModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds a model from the constructor argument alone, leaving the gson and application fields
   * null until something injects them.
   */
  public static ReceiveMoneyPayCodeModel newReceiveMoneyPayCodeModel(
      IRepositoryManager repositoryManager) {
    return new ReceiveMoneyPayCodeModel(repositoryManager);
  }

  public static ReceiveMoneyPayCodeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes first because the injector writes fields on an existing instance. Each
    // call reads every provider once and returns a distinct model.
    ReceiveMoneyPayCodeModel instance =
        new ReceiveMoneyPayCodeModel(repositoryManagerProvider.get());
    ReceiveMoneyPayCodeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ReceiveMoneyPayCodeModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }
}
