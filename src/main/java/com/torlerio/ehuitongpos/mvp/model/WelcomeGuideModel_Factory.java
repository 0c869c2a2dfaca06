/*
 * Creates WelcomeGuideModel instances for Dagger. get() constructs a model from a freshly resolved
 * repository manager, then fills its Gson and Application fields through
 * WelcomeGuideModel_MembersInjector's static setters. The three providers are stored once and
 * asked again on every call, so no model is reused between get() calls. newWelcomeGuideModel
 * builds a bare model that still needs field injection.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link WelcomeGuideModel} 的创建工厂
 * <p>
 * ================================================
 */
public final class WelcomeGuideModel_Factory implements Factory<WelcomeGuideModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WelcomeGuideModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static WelcomeGuideModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WelcomeGuideModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the repository manager is set; the gson and application fields stay null.
   */
  public static WelcomeGuideModel newWelcomeGuideModel(IRepositoryManager repositoryManager) {
    return new WelcomeGuideModel(repositoryManager);
  }

  public static WelcomeGuideModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor call must come first, because the setters write into the instance it
    // returns.
    WelcomeGuideModel instance = new WelcomeGuideModel(repositoryManagerProvider.get());
    WelcomeGuideModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WelcomeGuideModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public WelcomeGuideModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }
}
