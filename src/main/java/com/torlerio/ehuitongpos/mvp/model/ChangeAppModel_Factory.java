/*
 * Creates ChangeAppModel instances for injection. It constructs the model with the repository
 * manager, then sets Gson and Application through ChangeAppModel_MembersInjector's static setters.
 * Nothing is cached here, so each get returns a separate model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeAppModel_Factory implements Factory<ChangeAppModel> {
  /**
   * Providers are only stored here and read lazily, once per built instance.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public ChangeAppModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static ChangeAppModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChangeAppModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds a model through the constructor alone; its Gson and Application fields stay null until
   * injected separately.
   */
  public static ChangeAppModel newChangeAppModel(IRepositoryManager repositoryManager) {
    return new ChangeAppModel(repositoryManager);
  }

  public static ChangeAppModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs before either field is set, so ChangeAppModel's constructor cannot use
    // mGson or mApplication.
    ChangeAppModel instance = new ChangeAppModel(repositoryManagerProvider.get());
    ChangeAppModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChangeAppModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public ChangeAppModel get() {
    // Re-reads all three providers on each call rather than reusing an earlier result.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }
}
