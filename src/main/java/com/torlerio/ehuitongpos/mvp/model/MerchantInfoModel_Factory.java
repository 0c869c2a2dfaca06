/*
 * Produces MerchantInfoModel objects for Dagger from three providers. get() delegates to
 * provideInstance, which builds the model from the repository manager and then fills gson and
 * application via MerchantInfoModel_MembersInjector. create() is the static way to obtain a
 * factory, and newMerchantInfoModel() returns a model whose injected fields are still null.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantInfoModel_Factory implements Factory<MerchantInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MerchantInfoModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MerchantInfoModel get() {
    // No instance is cached here, so every call yields a distinct MerchantInfoModel; any sharing
    // across calls has to happen outside this class.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static MerchantInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MerchantInfoModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static MerchantInfoModel newMerchantInfoModel(IRepositoryManager repositoryManager) {
    return new MerchantInfoModel(repositoryManager);
  }

  public static MerchantInfoModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs before the setters because they write into the new instance. Each
    // provider is read once per build.
    MerchantInfoModel instance = new MerchantInfoModel(repositoryManagerProvider.get());
    MerchantInfoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MerchantInfoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
