/*
 * Fills the gson and application fields of an existing WelcomeGuideModel. injectMembers resolves
 * both providers and passes the values to the static setters. WelcomeGuideModel_Factory calls
 * those setters directly after constructing a model, which keeps both paths identical.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * {@link WelcomeGuideModel} 的成员注入器
 * <p>
 * ================================================
 */
public final class WelcomeGuideModel_MembersInjector implements MembersInjector<WelcomeGuideModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WelcomeGuideModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WelcomeGuideModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new WelcomeGuideModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WelcomeGuideModel instance) {
    // The providers are queried on every call, so the same model can receive different objects if
    // it is injected again.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-visible field as given, so a null value is stored without complaint.
   */
  public static void injectMGson(WelcomeGuideModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(WelcomeGuideModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
