/*
 * Creates SettingPresenter instances from six providers: two for the constructor and four for
 * injected fields. get() delegates to provideInstance, which constructs the presenter from the
 * model and view. It then passes the error handler, application, image loader and app manager to
 * the matching SettingPresenter_MembersInjector helpers, in that order. Each get() builds a new
 * presenter and calls get() on all six providers again.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.SettingContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only providers, so no dependency is resolved until get() is called.
 */
public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
    private final Provider<SettingContract.Model> modelProvider;
    private final Provider<SettingContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    /**
     * The parameter order must match create and provideInstance: model, view, then the four field
     * dependencies.
     */
    public SettingPresenter_Factory(Provider<SettingContract.Model> modelProvider, Provider<SettingContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public SettingPresenter get() {
        // Passes all six providers through unchanged, so the field order used in provideInstance
        // applies to every instance.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    public static SettingPresenter_Factory create(Provider<SettingContract.Model> modelProvider, Provider<SettingContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new SettingPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Construction comes before field injection, so none of the four field dependencies can be
     * used in SettingPresenter's constructor. If a provider's get() throws partway, no instance is
     * returned.
     */
    public static SettingPresenter provideInstance(Provider<SettingContract.Model> modelProvider, Provider<SettingContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        SettingPresenter instance = new SettingPresenter(modelProvider.get(), rootViewProvider.get());
        // Each helper gets a fresh value from its provider; any sharing depends on how that
        // provider is scoped.
        SettingPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
        SettingPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
        SettingPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
        SettingPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    /**
     * Only calls the constructor. The four fields stay null unless a caller sets them, so logout
     * would hand a null error handler to its subscriber.
     */
    public static SettingPresenter newSettingPresenter(SettingContract.Model model, SettingContract.View rootView) {
        return new SettingPresenter(model, rootView);
    }
}
