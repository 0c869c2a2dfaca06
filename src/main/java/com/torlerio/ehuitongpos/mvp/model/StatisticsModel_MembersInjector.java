/*
 * Fills the gson and application fields of an existing StatisticsModel. injectMembers reads each
 * held provider once and delegates to the static setters. StatisticsModel_Factory reuses those
 * same setters after constructing a model itself.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * {@link StatisticsModel} 的成员注入器
 * <p>
 * ================================================
 */
public final class StatisticsModel_MembersInjector implements MembersInjector<StatisticsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StatisticsModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<StatisticsModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new StatisticsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(StatisticsModel instance) {
    // A repeated call overwrites both fields with whatever the providers return this time.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null Gson is stored as given.
   */
  public static void injectMGson(StatisticsModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(StatisticsModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
