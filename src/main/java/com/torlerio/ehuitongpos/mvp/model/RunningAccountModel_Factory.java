/*
 * Builds RunningAccountModel objects for Dagger. The three providers are held in final fields, and
 * get() passes them to the static provideInstance. provideInstance constructs the model from the
 * repository manager and then fills gson and application through
 * RunningAccountModel_MembersInjector. create wraps the constructor, and newRunningAccountModel
 * builds an uninjected model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunningAccountModel_Factory implements Factory<RunningAccountModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RunningAccountModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RunningAccountModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static RunningAccountModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RunningAccountModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs, so the gson and application fields remain null afterwards.
   */
  public static RunningAccountModel newRunningAccountModel(IRepositoryManager repositoryManager) {
    return new RunningAccountModel(repositoryManager);
  }

  public static RunningAccountModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Fields can only be set on an existing object, so construction comes first. Each call reads
    // every provider once and returns a fresh model.
    RunningAccountModel instance = new RunningAccountModel(repositoryManagerProvider.get());
    RunningAccountModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RunningAccountModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
