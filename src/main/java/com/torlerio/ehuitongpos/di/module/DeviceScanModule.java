/*
 * @Binds only maps a type, so injecting DeviceScanContract.Model yields whatever the graph builds
 * for DeviceScanModel, with nothing wrapped here.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.DeviceScanContract;
import com.torlerio.ehuitongpos.mvp.model.DeviceScanModel;

import dagger.Binds;
import dagger.Module;

/**
 * 将 {@link DeviceScanModel} 绑定为 {@link DeviceScanContract.Model} 的实现
 */
@Module
public abstract class DeviceScanModule {

    @Binds
    abstract DeviceScanContract.Model bindDeviceScanModel(DeviceScanModel model);
}
