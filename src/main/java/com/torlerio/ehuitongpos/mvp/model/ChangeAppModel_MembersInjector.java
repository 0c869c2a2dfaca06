/*
 * Writes ChangeAppModel's Gson and Application fields after the object has been constructed.
 * injectMembers reads both from stored providers, and the static setters accept the values
 * directly for ChangeAppModel_Factory to call.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAppModel_MembersInjector implements MembersInjector<ChangeAppModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public ChangeAppModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChangeAppModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ChangeAppModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChangeAppModel instance) {
    // Both providers are asked on every call, so shared or fresh values depend on the providers'
    // own scoping.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct assignment into the package-visible field, with null passed straight through.
   */
  public static void injectMGson(ChangeAppModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ChangeAppModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
