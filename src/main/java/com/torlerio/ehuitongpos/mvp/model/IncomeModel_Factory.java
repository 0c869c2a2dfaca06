/*
 * Creates IncomeModel objects for Dagger. The constructor receives the repository manager, then
 * provideInstance writes Gson and Application into the model's fields through
 * IncomeModel_MembersInjector. Each get fetches one value from every provider and returns a new
 * model, so any sharing of those values rests on the providers' own scoping.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomeModel_Factory implements Factory<IncomeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public IncomeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public IncomeModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static IncomeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new IncomeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so mGson and mApplication are left unset on the returned model.
   */
  public static IncomeModel newIncomeModel(IRepositoryManager repositoryManager) {
    return new IncomeModel(repositoryManager);
  }

  public static IncomeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Fields can only be set on an existing instance, so the constructor runs first and the two
    // setters follow.
    IncomeModel instance = new IncomeModel(repositoryManagerProvider.get());
    IncomeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    IncomeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
