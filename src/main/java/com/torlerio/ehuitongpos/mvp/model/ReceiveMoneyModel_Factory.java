/*
 * Builds ReceiveMoneyModel objects for Dagger. The constructor keeps the three providers, and
 * get() passes them to the static provideInstance. provideInstance constructs the model from the
 * repository manager, then sets its gson and application fields through
 * ReceiveMoneyModel_MembersInjector. create and newReceiveMoneyModel are static entry points that
 * skip get().
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveMoneyModel_Factory implements Factory<ReceiveMoneyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ReceiveMoneyModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ReceiveMoneyModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ReceiveMoneyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ReceiveMoneyModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only calls the constructor, so gson and application stay null unless the caller injects them
   * afterwards.
   */
  public static ReceiveMoneyModel newReceiveMoneyModel(IRepositoryManager repositoryManager) {
    return new ReceiveMoneyModel(repositoryManager);
  }

  public static ReceiveMoneyModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The model must exist before its fields can be written, so construction comes first. Each
    // call reads every provider once and returns a new model.
    ReceiveMoneyModel instance = new ReceiveMoneyModel(repositoryManagerProvider.get());
    ReceiveMoneyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ReceiveMoneyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
