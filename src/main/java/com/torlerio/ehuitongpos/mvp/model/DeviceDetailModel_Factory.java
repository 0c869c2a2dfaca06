/*
 * Supplies DeviceDetailModel instances to the injection graph. Each build calls the constructor
 * with the repository manager, then assigns Gson and Application through
 * DeviceDetailModel_MembersInjector. No instance is cached, so repeated get calls build separate
 * models.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDetailModel_Factory implements Factory<DeviceDetailModel> {
  /**
   * Stored providers; their get methods are called only when a model is assembled.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public DeviceDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static DeviceDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DeviceDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor-only creation: mGson and mApplication remain null unless injected afterwards.
   */
  public static DeviceDetailModel newDeviceDetailModel(IRepositoryManager repositoryManager) {
    return new DeviceDetailModel(repositoryManager);
  }

  public static DeviceDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes first and the two field writes follow, so neither field is visible inside
    // the DeviceDetailModel constructor.
    DeviceDetailModel instance = new DeviceDetailModel(repositoryManagerProvider.get());
    DeviceDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DeviceDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public DeviceDetailModel get() {
    // Calls provideInstance with the same three providers each time, asking each of them again.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }
}
