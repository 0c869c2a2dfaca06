/*
 * Writes the Gson and Application fields of an already constructed HelpCenterDetailModel. The
 * instance method injectMembers reads one value from each stored provider. The two static setters
 * take ready values, and the factory uses them after construction.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpCenterDetailModel_MembersInjector implements MembersInjector<HelpCenterDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HelpCenterDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HelpCenterDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HelpCenterDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(HelpCenterDetailModel instance) {
    // Each call fetches from both providers anew, so the values set depend on those providers'
    // scoping.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct assignment into a package-visible field; calling it again overwrites the previous Gson.
   */
  public static void injectMGson(HelpCenterDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(HelpCenterDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
