/*
 * Creates DevicesListManageModel objects for Dagger. The repository manager goes into the
 * constructor, and Gson and Application are then written into the new object's fields through the
 * static setters of DevicesListManageModel_MembersInjector. The three providers are only stored.
 * get, via provideInstance, pulls a value from every provider on each call, so any sharing of
 * those values comes from how the providers themselves are scoped.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesListManageModel_Factory implements Factory<DevicesListManageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DevicesListManageModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DevicesListManageModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static DevicesListManageModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DevicesListManageModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor-only path: the returned model keeps its Gson and Application fields unset until
   * something injects them.
   */
  public static DevicesListManageModel newDevicesListManageModel(IRepositoryManager repositoryManager) {
    return new DevicesListManageModel(repositoryManager);
  }

  public static DevicesListManageModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction has to come first because the two injected fields live on the instance; each
    // provider is asked exactly once per call.
    DevicesListManageModel instance = new DevicesListManageModel(repositoryManagerProvider.get());
    DevicesListManageModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DevicesListManageModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
