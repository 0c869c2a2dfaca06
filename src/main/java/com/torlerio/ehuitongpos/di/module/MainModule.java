/*
 * Tells Dagger to meet requests for MainContract.Model with a MainModel, without a provider method
 * body.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.MainContract;
import com.torlerio.ehuitongpos.mvp.model.MainModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MainModule {

    @Binds
    abstract MainContract.Model bindModel(MainModel model);
}
