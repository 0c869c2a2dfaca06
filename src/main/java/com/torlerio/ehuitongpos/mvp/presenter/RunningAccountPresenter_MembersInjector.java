/*
 * Sets the single errorHandler field of a RunningAccountPresenter from a provider. injectMembers
 * calls the provider once per call, and the static helper lets the factory set the field directly.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RunningAccountPresenter_MembersInjector implements MembersInjector<RunningAccountPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;


    public RunningAccountPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
    }

    public static MembersInjector<RunningAccountPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider) {
        return new RunningAccountPresenter_MembersInjector(mErrorHandlerProvider);
    }

    @Override
    public void injectMembers(RunningAccountPresenter instance) {
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
    }

    /**
     * Writes the presenter's errorHandler field, which is package-visible, so this helper must
     * stay in the same package.
     */
    public static void injectMErrorHandler(RunningAccountPresenter instance, RxErrorHandler mErrorHandler) {
        instance.errorHandler = mErrorHandler;
    }
}
