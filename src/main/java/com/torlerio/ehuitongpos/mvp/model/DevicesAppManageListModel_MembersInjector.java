/*
 * Writes DevicesAppManageListModel's Gson and Application fields into an existing instance.
 * injectMembers takes both from stored providers, and the static setters accept values directly
 * and are the path DevicesAppManageListModel_Factory uses right after constructing a model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesAppManageListModel_MembersInjector
    implements MembersInjector<DevicesAppManageListModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public DevicesAppManageListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DevicesAppManageListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DevicesAppManageListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DevicesAppManageListModel instance) {
    // Each call asks both providers again, so any sharing comes from how those providers are
    // scoped.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the argument as given, including null.
   */
  public static void injectMGson(DevicesAppManageListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      DevicesAppManageListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
