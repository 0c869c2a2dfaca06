/*
 * Produces ReceiveSuccessModel instances for Dagger. Its three providers are stored at
 * construction, and get() hands them to the static provideInstance. provideInstance creates the
 * model with the repository manager and then sets gson and application through
 * ReceiveSuccessModel_MembersInjector. The static create wraps the constructor, and
 * newReceiveSuccessModel builds a model without field injection.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveSuccessModel_Factory implements Factory<ReceiveSuccessModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ReceiveSuccessModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ReceiveSuccessModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ReceiveSuccessModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ReceiveSuccessModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose gson and application fields are still null, because no injector is
   * applied here.
   */
  public static ReceiveSuccessModel newReceiveSuccessModel(IRepositoryManager repositoryManager) {
    return new ReceiveSuccessModel(repositoryManager);
  }

  public static ReceiveSuccessModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The instance is built before its fields are set, because the injector assigns fields on an
    // existing object. Every provider is read exactly once per call.
    ReceiveSuccessModel instance = new ReceiveSuccessModel(repositoryManagerProvider.get());
    ReceiveSuccessModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ReceiveSuccessModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
