/*
 * Builds DeviceDetailPresenter objects for Dagger. The six providers are stored, and each call to
 * get() reads a model and a view to run the constructor, then reads the four shared objects and
 * sets them on the new presenter through DeviceDetailPresenter_MembersInjector. Constructor
 * injection must come first, because fields can only be set on an instance that already exists.
 * newDeviceDetailPresenter skips the field step, so a presenter built that way keeps those four
 * fields unset.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.DeviceDetailContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceDetailPresenter_Factory implements Factory<DeviceDetailPresenter> {
  /**
   * Supplies the model passed as the presenter's first constructor argument; rootViewProvider
   * supplies the second.
   */
  private final Provider<DeviceDetailContract.Model> modelProvider;

  private final Provider<DeviceDetailContract.View> rootViewProvider;

  /**
   * The four providers from here down feed field injection only, never the constructor.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceDetailPresenter_Factory(Provider<DeviceDetailContract.Model> modelProvider,
      Provider<DeviceDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DeviceDetailPresenter get() {
    // Delegates to provideInstance with the stored providers, so every call asks each provider
    // again and builds a new presenter object here.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static DeviceDetailPresenter_Factory create(
      Provider<DeviceDetailContract.Model> modelProvider,
      Provider<DeviceDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Static equivalent of the constructor; it only stores the providers and reads none of them.
    return new DeviceDetailPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static DeviceDetailPresenter newDeviceDetailPresenter(DeviceDetailContract.Model model,
      DeviceDetailContract.View rootView) {
    return new DeviceDetailPresenter(model, rootView);
  }

  public static DeviceDetailPresenter provideInstance(
      Provider<DeviceDetailContract.Model> modelProvider,
      Provider<DeviceDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Model and view are read first because the constructor needs them. The four setters then run
    // in a fixed order (error handler, application, image loader, app manager), and each provider
    // is read exactly once per instance.
    DeviceDetailPresenter instance = new DeviceDetailPresenter(modelProvider.get(), rootViewProvider.get());
    DeviceDetailPresenter_MembersInjector.injectMErrorHandler(instance, errorHandlerProvider.get());
    DeviceDetailPresenter_MembersInjector.injectMApplication(instance, applicationProvider.get());
    DeviceDetailPresenter_MembersInjector.injectMImageLoader(instance, imageLoaderProvider.get());
    DeviceDetailPresenter_MembersInjector.injectMAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
