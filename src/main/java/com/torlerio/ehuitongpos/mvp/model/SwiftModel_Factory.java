/*
 * Creates SwiftModel instances for Dagger. get() constructs the model from a freshly resolved
 * repository manager, then sets its Gson and Application fields through
 * SwiftModel_MembersInjector's static helpers. The factory stores its three providers and consults
 * each one on every call, so successive get() calls return separate models. newSwiftModel runs
 * only the constructor.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link SwiftModel} 的创建工厂
 * <p>
 * ================================================
 */
public final class SwiftModel_Factory implements Factory<SwiftModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SwiftModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static SwiftModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SwiftModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so the returned model has null gson and application.
   */
  public static SwiftModel newSwiftModel(IRepositoryManager repositoryManager) {
    return new SwiftModel(repositoryManager);
  }

  public static SwiftModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes first because the static setters write into an existing instance.
    SwiftModel instance = new SwiftModel(repositoryManagerProvider.get());
    SwiftModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SwiftModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public SwiftModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }
}
