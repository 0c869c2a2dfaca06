/*
 * Produces DeviceScanPresenter instances for Dagger from six stored providers. get() goes through
 * provideInstance: the model and view are read and passed to the constructor, then the error
 * handler, application, image loader and app manager are read and written into the new object by
 * DeviceScanPresenter_MembersInjector. newDeviceScanPresenter only calls the constructor, leaving
 * those four fields empty until something injects them.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.DeviceScanContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceScanPresenter_Factory implements Factory<DeviceScanPresenter> {
  private final Provider<DeviceScanContract.Model> modelProvider;

  /**
   * Supplies the view that becomes the presenter's second constructor argument.
   */
  private final Provider<DeviceScanContract.View> rootViewProvider;

  /**
   * This provider and the three below are used only after construction, for field injection.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceScanPresenter_Factory(Provider<DeviceScanContract.Model> modelProvider,
      Provider<DeviceScanContract.View> rootViewProvider,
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
  public DeviceScanPresenter get() {
    // Each call re-reads every provider through provideInstance, so this factory itself hands out
    // a separate presenter per call.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static DeviceScanPresenter_Factory create(
      Provider<DeviceScanContract.Model> modelProvider,
      Provider<DeviceScanContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Same as calling the constructor; no provider is read at this point.
    return new DeviceScanPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static DeviceScanPresenter newDeviceScanPresenter(DeviceScanContract.Model model,
      DeviceScanContract.View rootView) {
    // Constructor only; the presenter returned here has no injected fields.
    return new DeviceScanPresenter(model, rootView);
  }

  public static DeviceScanPresenter provideInstance(
      Provider<DeviceScanContract.Model> modelProvider,
      Provider<DeviceScanContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // The constructor needs model and view, so those are read first. The four field setters then
    // run in the same order as DeviceScanPresenter_MembersInjector.injectMembers, each with one
    // fresh provider read.
    DeviceScanPresenter instance = new DeviceScanPresenter(modelProvider.get(), rootViewProvider.get());
    DeviceScanPresenter_MembersInjector.injectMErrorHandler(instance, errorHandlerProvider.get());
    DeviceScanPresenter_MembersInjector.injectMApplication(instance, applicationProvider.get());
    DeviceScanPresenter_MembersInjector.injectMImageLoader(instance, imageLoaderProvider.get());
    DeviceScanPresenter_MembersInjector.injectMAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
