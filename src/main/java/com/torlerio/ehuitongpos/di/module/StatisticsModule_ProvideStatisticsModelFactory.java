/*
 * Yields the StatisticsContract.Model for Dagger by pulling a StatisticsModel from the injected
 * provider, handing it to StatisticsModule.bindModel and null-checking the result. The constructor
 * or create() fixes the module and provider once, and each get() then repeats the whole chain
 * without caching anything.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.StatisticsContract;
import com.torlerio.ehuitongpos.mvp.model.StatisticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsModule_ProvideStatisticsModelFactory implements Factory<StatisticsContract.Model> {
    private final StatisticsModule module;

    /**
     * Source of the concrete model, asked once per get(), so whether the same object comes back
     * twice depends on how this provider was built.
     */
    private final Provider<StatisticsModel> modelProvider;

    public StatisticsModule_ProvideStatisticsModelFactory(StatisticsModule module,
                                                          Provider<StatisticsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public StatisticsContract.Model get() {
        return provideInstance(module, modelProvider);
    }

    public static StatisticsContract.Model provideInstance(StatisticsModule module,
                                                           Provider<StatisticsModel> modelProvider) {
        // The provider is resolved before the module call, so a failure while building the model
        // is raised here, ahead of bindModel.
        return proxyProvideStatisticsModel(module, modelProvider.get());
    }

    public static StatisticsModule_ProvideStatisticsModelFactory create(StatisticsModule module,
                                                                        Provider<StatisticsModel> modelProvider) {
        return new StatisticsModule_ProvideStatisticsModelFactory(module, modelProvider);
    }

    public static StatisticsContract.Model proxyProvideStatisticsModel(StatisticsModule instance,
                                                                       StatisticsModel model) {
        return Preconditions.checkNotNull(
                instance.bindModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
