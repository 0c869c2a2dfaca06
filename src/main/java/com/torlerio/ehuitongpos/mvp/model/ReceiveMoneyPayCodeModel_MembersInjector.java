/*
 * Writes Gson and Application values into the fields of an already built ReceiveMoneyPayCodeModel.
 * injectMembers pulls a value from each stored provider and passes it to the matching static
 * setter. ReceiveMoneyPayCodeModel_Factory calls those same setters right after construction, so
 * both injection paths set the fields the same way.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMoneyPayCodeModel_MembersInjector
    implements MembersInjector<ReceiveMoneyPayCodeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ReceiveMoneyPayCodeModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ReceiveMoneyPayCodeModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ReceiveMoneyPayCodeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyPayCodeModel instance) {
    // Gson is written before Application. Because the providers are queried on each call,
    // injecting twice can replace the fields with new objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ReceiveMoneyPayCodeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMApplication(
      ReceiveMoneyPayCodeModel instance, Application application) {
    instance.application = application;
  }
}
