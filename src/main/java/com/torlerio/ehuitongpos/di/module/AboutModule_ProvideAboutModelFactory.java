/*
 * Produces an AboutContract.Model for injection. get hands the module and the AboutModel provider
 * to the static provideInstance, which pulls a concrete model and passes it to
 * proxyProvideAboutModel, where AboutModule.provideAboutModel makes the final choice.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.AboutContract;
import com.torlerio.ehuitongpos.mvp.model.AboutModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutModule_ProvideAboutModelFactory implements Factory<AboutContract.Model> {
  private final AboutModule module;
  /**
   * Asked again on every get, so this factory never caches a model; whether one model is reused
   * depends on how this provider is scoped.
   */
  private final Provider<AboutModel> modelProvider;

  public AboutModule_ProvideAboutModelFactory(
      AboutModule module, Provider<AboutModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AboutContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static AboutModule_ProvideAboutModelFactory create(
      AboutModule module, Provider<AboutModel> modelProvider) {
    return new AboutModule_ProvideAboutModelFactory(module, modelProvider);
  }

  public static AboutContract.Model provideInstance(
      AboutModule module, Provider<AboutModel> modelProvider) {
    return proxyProvideAboutModel(module, modelProvider.get());
  }

  public static AboutContract.Model proxyProvideAboutModel(
      AboutModule instance, AboutModel model) {
    // A null return from the module stops here with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideAboutModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
