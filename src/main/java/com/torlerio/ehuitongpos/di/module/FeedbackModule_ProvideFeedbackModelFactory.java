/*
 * Produces a FeedbackContract.Model by resolving a FeedbackModel from its provider and passing it
 * to FeedbackModule.provideFeedbackModel; get delegates to provideInstance, which delegates to
 * proxyProvideFeedbackModel.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.FeedbackContract;
import com.torlerio.ehuitongpos.mvp.model.FeedbackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackModelFactory implements Factory<FeedbackContract.Model> {
  private final FeedbackModule module;

  /**
   * Kept as a provider rather than a model so that each get asks for an instance at call time,
   * fresh or scoped as the provider decides.
   */
  private final Provider<FeedbackModel> modelProvider;

  public FeedbackModule_ProvideFeedbackModelFactory(
      FeedbackModule module,
      Provider<FeedbackModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FeedbackContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static FeedbackModule_ProvideFeedbackModelFactory create(
      FeedbackModule module,
      Provider<FeedbackModel> modelProvider) {
    return new FeedbackModule_ProvideFeedbackModelFactory(module, modelProvider);
  }

  public static FeedbackContract.Model provideInstance(
      FeedbackModule module,
      Provider<FeedbackModel> modelProvider) {
    return proxyProvideFeedbackModel(module, modelProvider.get());
  }

  public static FeedbackContract.Model proxyProvideFeedbackModel(
      FeedbackModule instance,
      FeedbackModel model) {
    // The module's result is checked, not the provider's: a null from provideFeedbackModel throws
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideFeedbackModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
