/*
 * Injects DeviceDetailModel's Gson and Application fields into an already built instance. The two
 * static setters assign a given value and are the ones DeviceDetailModel_Factory uses.
 * injectMembers first fetches both values from the providers held here.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailModel_MembersInjector implements MembersInjector<DeviceDetailModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public DeviceDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DeviceDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DeviceDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DeviceDetailModel instance) {
    // Fresh provider lookups on every call; sharing depends on how the providers are scoped.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns whatever is passed, null included, to the package-visible field.
   */
  public static void injectMGson(DeviceDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(DeviceDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
