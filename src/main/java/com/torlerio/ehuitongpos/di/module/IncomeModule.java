/*
 * Only a @Binds mapping: requests for IncomeContract.Model receive the instance the graph builds
 * for IncomeModel, with no method body added.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.IncomeContract;
import com.torlerio.ehuitongpos.mvp.model.IncomeModel;

import dagger.Binds;
import dagger.Module;

/**
 * 将 {@link IncomeModel} 绑定为 {@link IncomeContract.Model} 的实现
 */
@Module
public abstract class IncomeModule {

    @Binds
    abstract IncomeContract.Model bindIncomeModel(IncomeModel model);
}
