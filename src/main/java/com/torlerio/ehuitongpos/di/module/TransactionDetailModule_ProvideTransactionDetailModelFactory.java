/*
 * Supplies TransactionDetailContract.Model: each get() takes a TransactionDetailModel from the
 * injected provider, runs it through TransactionDetailModule.bindModel and null-checks the result.
 * bindModel returns its argument, so the value handed out is exactly what the provider produced.
 * The module and provider are fixed by the constructor or create() and never replaced.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.TransactionDetailContract;
import com.torlerio.ehuitongpos.mvp.model.TransactionDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionDetailModule_ProvideTransactionDetailModelFactory implements Factory<TransactionDetailContract.Model> {
    private final TransactionDetailModule module;

    /**
     * Provides the concrete model; whether get() gives the same instance twice depends on this
     * provider, since the factory caches nothing.
     */
    private final Provider<TransactionDetailModel> modelProvider;

    public TransactionDetailModule_ProvideTransactionDetailModelFactory(TransactionDetailModule module,
                                                                        Provider<TransactionDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TransactionDetailContract.Model get() {
        return provideInstance(module, modelProvider);
    }

    public static TransactionDetailContract.Model provideInstance(TransactionDetailModule module,
                                                                  Provider<TransactionDetailModel> modelProvider) {
        // Order matters: the model is resolved first, so any failure while building it happens
        // before bindModel is called.
        return proxyProvideTransactionDetailModel(module, modelProvider.get());
    }

    public static TransactionDetailModule_ProvideTransactionDetailModelFactory create(TransactionDetailModule module,
                                                                                      Provider<TransactionDetailModel> modelProvider) {
        return new TransactionDetailModule_ProvideTransactionDetailModelFactory(module, modelProvider);
    }

    public static TransactionDetailContract.Model proxyProvideTransactionDetailModel(TransactionDetailModule instance,
                                                                                     TransactionDetailModel model) {
        return Preconditions.checkNotNull(
                instance.bindModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
