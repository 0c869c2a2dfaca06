/*
 * Sets the four field dependencies of an existing DeviceDetailPresenter. injectMembers reads each
 * provider once and hands the value to a matching static setter. DeviceDetailPresenter_Factory
 * calls the same static setters right after construction, so both paths write the fields in the
 * same way. Each setter assigns straight to the presenter's field, so that field must be reachable
 * from this package.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceDetailPresenter_MembersInjector implements MembersInjector<DeviceDetailPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceDetailPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<DeviceDetailPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Only wraps the providers; nothing is read until injectMembers runs.
    return new DeviceDetailPresenter_MembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(DeviceDetailPresenter instance) {
    // Same order as the factory uses. If a provider throws, the fields after it stay unset.
    injectMErrorHandler(instance, errorHandlerProvider.get());
    injectMApplication(instance, applicationProvider.get());
    injectMImageLoader(instance, imageLoaderProvider.get());
    injectMAppManager(instance, appManagerProvider.get());
  }

  public static void injectMErrorHandler(
      DeviceDetailPresenter instance, RxErrorHandler errorHandler) {
    // Plain assignment with no check, so a null argument leaves the field null.
    instance.mErrorHandler = errorHandler;
  }

  public static void injectMApplication(DeviceDetailPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectMImageLoader(DeviceDetailPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectMAppManager(DeviceDetailPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }
}
