/*
 * Creates RunningAccountPresenter instances from three providers. get() passes the model and view
 * providers to the constructor and then sets the presenter's error-handler field through
 * RunningAccountPresenter_MembersInjector's static helper. Each get() call builds a new presenter
 * and calls get() on every provider again.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import com.torlerio.ehuitongpos.mvp.contract.RunningAccountContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RunningAccountPresenter_Factory implements Factory<RunningAccountPresenter> {
    private final Provider<RunningAccountContract.Model> modelProvider;
    private final Provider<RunningAccountContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    public RunningAccountPresenter_Factory(Provider<RunningAccountContract.Model> modelProvider, Provider<RunningAccountContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
    }

    @Override
    public RunningAccountPresenter get() {
        // Just delegates, so provideInstance holds the one definition of how an instance is built.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
    }

    public static RunningAccountPresenter_Factory create(Provider<RunningAccountContract.Model> modelProvider, Provider<RunningAccountContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
        return new RunningAccountPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
    }

    /**
     * Construction and field injection run in that order. The error handler is set only after the
     * constructor returns, so the constructor cannot use it.
     */
    public static RunningAccountPresenter provideInstance(Provider<RunningAccountContract.Model> modelProvider, Provider<RunningAccountContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
        RunningAccountPresenter instance = new RunningAccountPresenter(modelProvider.get(), rootViewProvider.get());
        RunningAccountPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        return instance;
    }

    /**
     * Runs only the constructor. The error-handler field stays null until something else sets it.
     */
    public static RunningAccountPresenter newRunningAccountPresenter(RunningAccountContract.Model model, RunningAccountContract.View rootView) {
        return new RunningAccountPresenter(model, rootView);
    }
}
