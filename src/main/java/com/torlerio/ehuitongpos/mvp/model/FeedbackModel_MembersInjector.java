/*
 * Sets the Application field on a FeedbackModel that is already built, either from the held
 * provider through injectMembers or directly through the static setter the factory calls.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackModel_MembersInjector implements MembersInjector<FeedbackModel> {
  private final Provider<Application> mApplicationProvider;

  public FeedbackModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FeedbackModel> create(Provider<Application> mApplicationProvider) {
    return new FeedbackModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(FeedbackModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field as given, replacing any earlier value; the field must be visible from this
   * package.
   */
  public static void injectMApplication(FeedbackModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
