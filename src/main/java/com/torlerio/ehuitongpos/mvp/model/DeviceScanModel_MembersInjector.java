/*
 * Assigns DeviceScanModel's Gson and Application fields on an existing instance. injectMembers
 * draws both values from the held providers, and the static setters take values directly for
 * DeviceScanModel_Factory to call after it constructs the model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceScanModel_MembersInjector implements MembersInjector<DeviceScanModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public DeviceScanModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DeviceScanModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DeviceScanModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DeviceScanModel instance) {
    // Both providers are queried on each call, so results follow the providers' scoping.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Unchecked assignment; a null argument leaves the field null.
   */
  public static void injectMGson(DeviceScanModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(DeviceScanModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
