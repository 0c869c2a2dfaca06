/*
 * Fills the gson and application fields of an existing SwiftModel. injectMembers pulls one value
 * from each provider and passes it to the matching static setter. SwiftModel_Factory calls those
 * setters directly after it builds a model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * {@link SwiftModel} 的成员注入器
 * <p>
 * ================================================
 */
public final class SwiftModel_MembersInjector implements MembersInjector<SwiftModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SwiftModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SwiftModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SwiftModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SwiftModel instance) {
    // Each call reads the providers again, so re-injecting an instance may swap in different
    // objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly; the value is not checked, so null is accepted.
   */
  public static void injectMGson(SwiftModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(SwiftModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
