/*
 * Sets the gson and application fields of an already constructed RunningAccountModel.
 * injectMembers takes one value from each stored provider and passes it to the static setters.
 * RunningAccountModel_Factory calls those same setters after construction.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RunningAccountModel_MembersInjector
    implements MembersInjector<RunningAccountModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RunningAccountModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RunningAccountModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RunningAccountModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RunningAccountModel instance) {
    // Gson is assigned before Application. The providers are read on every call, so injecting
    // twice can swap in new objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(RunningAccountModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMApplication(RunningAccountModel instance, Application application) {
    instance.application = application;
  }
}
