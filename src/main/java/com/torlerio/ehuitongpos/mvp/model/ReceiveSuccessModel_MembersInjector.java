/*
 * Assigns gson and application on an existing ReceiveSuccessModel. injectMembers draws one value
 * from each stored provider and passes it to the static injectMGson and injectMApplication.
 * ReceiveSuccessModel_Factory reuses those two setters after it calls the constructor.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveSuccessModel_MembersInjector
    implements MembersInjector<ReceiveSuccessModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ReceiveSuccessModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ReceiveSuccessModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ReceiveSuccessModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ReceiveSuccessModel instance) {
    // Gson is set before Application. A second call queries the providers again and may overwrite
    // the fields with different objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ReceiveSuccessModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMApplication(ReceiveSuccessModel instance, Application application) {
    instance.application = application;
  }
}
