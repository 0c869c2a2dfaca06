/*
 * Assigns MerchantInfoModel's gson and application fields from two stored providers. injectMembers
 * fetches one value from each and routes it through the static setters, which
 * MerchantInfoModel_Factory also calls with values it has already fetched.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MerchantInfoModel_MembersInjector
    implements MembersInjector<MerchantInfoModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MerchantInfoModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MerchantInfoModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MerchantInfoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MerchantInfoModel instance) {
    // Gson is set before Application, the same order the factory uses. Each call asks both
    // providers again.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MerchantInfoModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(
      MerchantInfoModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
