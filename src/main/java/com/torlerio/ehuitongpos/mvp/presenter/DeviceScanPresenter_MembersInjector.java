/*
 * Writes the four injected fields of an already built DeviceScanPresenter. injectMembers reads
 * every provider once and passes each value to its own static setter. DeviceScanPresenter_Factory
 * reuses those static setters after construction, so both paths leave the presenter in the same
 * state. The setters assign directly to the presenter's package-private fields, which is why this
 * class sits in the same package.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceScanPresenter_MembersInjector implements MembersInjector<DeviceScanPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceScanPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<DeviceScanPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Stores the providers without reading them.
    return new DeviceScanPresenter_MembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(DeviceScanPresenter instance) {
    // Error handler first, app manager last, matching the factory. An exception from any provider
    // stops the remaining assignments.
    injectMErrorHandler(instance, errorHandlerProvider.get());
    injectMApplication(instance, applicationProvider.get());
    injectMImageLoader(instance, imageLoaderProvider.get());
    injectMAppManager(instance, appManagerProvider.get());
  }

  public static void injectMErrorHandler(DeviceScanPresenter instance, RxErrorHandler errorHandler) {
    // No null check, so whatever is passed, including null, becomes the field value.
    instance.mErrorHandler = errorHandler;
  }

  public static void injectMApplication(DeviceScanPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectMImageLoader(DeviceScanPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectMAppManager(DeviceScanPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }
}
