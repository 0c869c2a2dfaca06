/*
 * Sets the gson and application fields of an existing TransactionDetailModel. injectMembers
 * resolves each held provider once and forwards the values to the static setters.
 * TransactionDetailModel_Factory calls the same setters right after constructing a model, so both
 * injection paths assign the fields identically.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * {@link TransactionDetailModel} 的成员注入器
 * <p>
 * ================================================
 */
public final class TransactionDetailModel_MembersInjector
    implements MembersInjector<TransactionDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TransactionDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TransactionDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new TransactionDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(TransactionDetailModel instance) {
    // Calling this again on the same object replaces both fields with the providers' current
    // values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct field store with no check, so null is written through unchanged.
   */
  public static void injectMGson(TransactionDetailModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(TransactionDetailModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
