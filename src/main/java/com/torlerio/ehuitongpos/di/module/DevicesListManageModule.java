/*
 * No provider body exists here; DevicesListManageContract.Model resolves directly to the graph's
 * DevicesListManageModel, which must itself be injectable.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.DevicesListManageContract;
import com.torlerio.ehuitongpos.mvp.model.DevicesListManageModel;

import dagger.Binds;
import dagger.Module;

/**
 * 将 {@link DevicesListManageModel} 绑定为 {@link DevicesListManageContract.Model} 的实现
 */
@Module
public abstract class DevicesListManageModule {

    @Binds
    abstract DevicesListManageContract.Model bindDevicesListManageModel(DevicesListManageModel model);
}
