/*
 * Creates DevicesAppManageListPresenter objects for Dagger. The factory keeps six providers. get()
 * passes them to provideInstance, which builds the presenter from a model and a view and then
 * fills its error handler, application, image loader and app manager through
 * DevicesAppManageListPresenter_MembersInjector. Because the fields are written only after the
 * constructor returns, the constructor cannot rely on them. newDevicesAppManageListPresenter stops
 * after the constructor, so its result has none of the four fields set.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.DevicesAppManageListContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DevicesAppManageListPresenter_Factory implements Factory<DevicesAppManageListPresenter> {
  /**
   * Model for the constructor; its bindDeviceApps and bindDevices calls are what the presenter
   * drives.
   */
  private final Provider<DevicesAppManageListContract.Model> modelProvider;

  private final Provider<DevicesAppManageListContract.View> rootViewProvider;

  /**
   * Read only during field injection, together with the three providers that follow.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DevicesAppManageListPresenter_Factory(
      Provider<DevicesAppManageListContract.Model> modelProvider,
      Provider<DevicesAppManageListContract.View> rootViewProvider,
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
  public DevicesAppManageListPresenter get() {
    // A new presenter per call from this factory, since provideInstance always constructs one and
    // re-reads every provider.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static DevicesAppManageListPresenter_Factory create(
      Provider<DevicesAppManageListContract.Model> modelProvider,
      Provider<DevicesAppManageListContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Only stores the providers; the same as using the public constructor.
    return new DevicesAppManageListPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static DevicesAppManageListPresenter newDevicesAppManageListPresenter(
      DevicesAppManageListContract.Model model, DevicesAppManageListContract.View rootView) {
    // Bare construction: the four injected fields remain null here.
    return new DevicesAppManageListPresenter(model, rootView);
  }

  public static DevicesAppManageListPresenter provideInstance(
      Provider<DevicesAppManageListContract.Model> modelProvider,
      Provider<DevicesAppManageListContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Constructor arguments come first, then the four setters in the order error handler,
    // application, image loader, app manager. Each provider is read once, and the finished
    // presenter is returned only after every field is set.
    DevicesAppManageListPresenter instance = new DevicesAppManageListPresenter(modelProvider.get(), rootViewProvider.get());
    DevicesAppManageListPresenter_MembersInjector.injectMErrorHandler(instance, errorHandlerProvider.get());
    DevicesAppManageListPresenter_MembersInjector.injectMApplication(instance, applicationProvider.get());
    DevicesAppManageListPresenter_MembersInjector.injectMImageLoader(instance, imageLoaderProvider.get());
    DevicesAppManageListPresenter_MembersInjector.injectMAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
