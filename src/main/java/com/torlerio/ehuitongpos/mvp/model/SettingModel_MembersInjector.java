/*
 * Fills the gson and application fields of a SettingModel that already exists. injectMembers takes
 * one value from each held provider and passes it to the static setters. SettingModel_Factory also
 * calls those setters directly after it constructs a model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * {@link SettingModel} 的成员注入器
 * <p>
 * ================================================
 */
public final class SettingModel_MembersInjector implements MembersInjector<SettingModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SettingModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SettingModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SettingModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SettingModel instance) {
    // Providers are queried on every call, so injecting the same instance twice may replace its
    // fields with different objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-visible field directly and stores whatever value is passed, including
   * null.
   */
  public static void injectMGson(SettingModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(SettingModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
