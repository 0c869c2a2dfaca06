/*
 * Produces DeviceScanModel instances for injection. The repository manager goes to the
 * constructor, and Gson and Application are set afterwards through
 * DeviceScanModel_MembersInjector. Because nothing is stored between calls, each get yields a new
 * model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceScanModel_Factory implements Factory<DeviceScanModel> {
  /**
   * These providers are queried only at build time, once per model created.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public DeviceScanModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static DeviceScanModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DeviceScanModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Creates the model from the repository manager alone, with both injected fields left null.
   */
  public static DeviceScanModel newDeviceScanModel(IRepositoryManager repositoryManager) {
    return new DeviceScanModel(repositoryManager);
  }

  public static DeviceScanModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The fields are written after construction, so DeviceScanModel's constructor must not depend
    // on them.
    DeviceScanModel instance = new DeviceScanModel(repositoryManagerProvider.get());
    DeviceScanModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DeviceScanModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public DeviceScanModel get() {
    // Every call asks all three providers again.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }
}
