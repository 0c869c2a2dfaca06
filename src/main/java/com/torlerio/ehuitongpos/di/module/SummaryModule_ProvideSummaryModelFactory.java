/*
 * Produces the SummaryContract.Model for Dagger by taking a SummaryModel from the injected
 * provider, passing it to SummaryModule.provideSummaryModel and refusing a null return. The
 * constructor and create() only capture the module and provider, and get() and provideInstance
 * resolve them afresh on each call.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.SummaryContract;
import com.torlerio.ehuitongpos.mvp.model.SummaryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SummaryModule_ProvideSummaryModelFactory implements Factory<SummaryContract.Model> {
    private final SummaryModule module;

    private final Provider<SummaryModel> modelProvider;

    public SummaryModule_ProvideSummaryModelFactory(SummaryModule module,
                                                    Provider<SummaryModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SummaryContract.Model get() {
        return provideInstance(module, modelProvider);
    }

    public static SummaryContract.Model provideInstance(SummaryModule module,
                                                        Provider<SummaryModel> modelProvider) {
        // modelProvider.get() runs first, so the model is built before the module method is
        // reached, and an exception there skips the module call.
        return proxyProvideSummaryModel(module, modelProvider.get());
    }

    public static SummaryModule_ProvideSummaryModelFactory create(SummaryModule module,
                                                                  Provider<SummaryModel> modelProvider) {
        return new SummaryModule_ProvideSummaryModelFactory(module, modelProvider);
    }

    public static SummaryContract.Model proxyProvideSummaryModel(SummaryModule instance,
                                                                 SummaryModel model) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideSummaryModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
