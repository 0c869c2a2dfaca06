/*
 * Builds TransactionDetailModel instances for Dagger. get() asks for a repository manager,
 * constructs the model with it, and then sets the model's Gson and Application fields through
 * TransactionDetailModel_MembersInjector's static helpers. Nothing is cached here, so each get()
 * produces a separate model and queries all three providers again. The model's network calls go
 * through the repository manager passed to its constructor. newTransactionDetailModel returns a
 * model whose two injected fields stay null.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link TransactionDetailModel} 的创建工厂
 * <p>
 * ================================================
 */
public final class TransactionDetailModel_Factory implements Factory<TransactionDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TransactionDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static TransactionDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TransactionDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor; gson and application still have to be injected afterwards.
   */
  public static TransactionDetailModel newTransactionDetailModel(
      IRepositoryManager repositoryManager) {
    return new TransactionDetailModel(repositoryManager);
  }

  public static TransactionDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The instance has to exist before its fields are written, so construction precedes both
    // setter calls.
    TransactionDetailModel instance = new TransactionDetailModel(repositoryManagerProvider.get());
    TransactionDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TransactionDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public TransactionDetailModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }
}
