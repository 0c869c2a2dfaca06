/*
 * Produces TrendContract.Model by pulling a TrendModel from the injected provider, passing it to
 * TrendModule.provideTrendModel and refusing a null return. The constructor and create() only
 * capture the module and provider, and get() delegates to provideInstance, which resolves them
 * anew on every call.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.TrendContract;
import com.torlerio.ehuitongpos.mvp.model.TrendModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrendModule_ProvideTrendModelFactory implements Factory<TrendContract.Model> {
    private final TrendModule module;

    private final Provider<TrendModel> modelProvider;

    public TrendModule_ProvideTrendModelFactory(TrendModule module,
                                                Provider<TrendModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TrendContract.Model get() {
        return provideInstance(module, modelProvider);
    }

    public static TrendContract.Model provideInstance(TrendModule module,
                                                      Provider<TrendModel> modelProvider) {
        // The model is obtained before the module is called, so an exception while building
        // TrendModel skips provideTrendModel entirely.
        return proxyProvideTrendModel(module, modelProvider.get());
    }

    public static TrendModule_ProvideTrendModelFactory create(TrendModule module,
                                                              Provider<TrendModel> modelProvider) {
        return new TrendModule_ProvideTrendModelFactory(module, modelProvider);
    }

    public static TrendContract.Model proxyProvideTrendModel(TrendModule instance,
                                                             TrendModel model) {
        // A null result becomes a NullPointerException with this message rather than a null
        // injected model.
        return Preconditions.checkNotNull(
                instance.provideTrendModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
