/*
 * Hands Dagger the TransactionDetailContract.View held by a TransactionDetailModule, fetched
 * through provideTransactionDetailView() on each get() and rejected if null.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.TransactionDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionDetailModule_ProvideTransactionDetailViewFactory implements Factory<TransactionDetailContract.View> {
    private final TransactionDetailModule module;

    /**
     * A null module is not checked here; it fails on the first get().
     */
    public TransactionDetailModule_ProvideTransactionDetailViewFactory(TransactionDetailModule module) {
        this.module = module;
    }

    @Override
    public TransactionDetailContract.View get() {
        return provideInstance(module);
    }

    public static TransactionDetailContract.View provideInstance(TransactionDetailModule module) {
        return proxyProvideTransactionDetailView(module);
    }

    public static TransactionDetailModule_ProvideTransactionDetailViewFactory create(
            TransactionDetailModule module) {
        return new TransactionDetailModule_ProvideTransactionDetailViewFactory(module);
    }

    public static TransactionDetailContract.View proxyProvideTransactionDetailView(TransactionDetailModule instance) {
        // That method returns the constructor argument as is, so building the module with a null
        // view makes the first injection throw NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                instance.provideTransactionDetailView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
