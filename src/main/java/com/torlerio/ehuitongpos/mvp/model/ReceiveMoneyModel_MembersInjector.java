/*
 * Fills the gson and application fields of an existing ReceiveMoneyModel from two stored
 * providers. injectMembers reads one value from each provider and writes Gson first, then
 * Application. ReceiveMoneyModel_Factory also calls the static injectMGson and injectMApplication
 * directly, right after it constructs a model.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMoneyModel_MembersInjector
    implements MembersInjector<ReceiveMoneyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ReceiveMoneyModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ReceiveMoneyModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ReceiveMoneyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyModel instance) {
    // The providers are read again on every call, so repeated injection can write different
    // objects unless a provider caches its value.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ReceiveMoneyModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMApplication(ReceiveMoneyModel instance, Application application) {
    instance.application = application;
  }
}
