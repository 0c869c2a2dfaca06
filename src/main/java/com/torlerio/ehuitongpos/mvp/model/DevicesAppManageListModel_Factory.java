/*
 * Builds DevicesAppManageListModel instances for the injection graph. It constructs each model
 * with the repository manager, then sets Gson and Application through
 * DevicesAppManageListModel_MembersInjector's static setters. No instance is kept, so each get
 * call returns a different model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesAppManageListModel_Factory implements Factory<DevicesAppManageListModel> {
  /**
   * Held unread until a model is built; each build reads each provider once.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public DevicesAppManageListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static DevicesAppManageListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DevicesAppManageListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Produces a model through the constructor only; mGson and mApplication must be injected
   * afterwards or stay null.
   */
  public static DevicesAppManageListModel newDevicesAppManageListModel(
      IRepositoryManager repositoryManager) {
    return new DevicesAppManageListModel(repositoryManager);
  }

  public static DevicesAppManageListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The model exists before its fields are filled, so its constructor cannot read mGson or
    // mApplication.
    DevicesAppManageListModel instance =
        new DevicesAppManageListModel(repositoryManagerProvider.get());
    // Gson is set before Application, but neither setter depends on the other, so this order has
    // no effect on the result.
    DevicesAppManageListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DevicesAppManageListModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public DevicesAppManageListModel get() {
    // Delegates to provideInstance, pulling fresh values from all providers.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }
}
