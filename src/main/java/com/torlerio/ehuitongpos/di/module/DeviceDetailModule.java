/*
 * With @Binds no method body runs: any request for DeviceDetailContract.Model is served by the
 * binding for DeviceDetailModel, which the graph must be able to construct.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.DeviceDetailContract;
import com.torlerio.ehuitongpos.mvp.model.DeviceDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * 将 {@link DeviceDetailModel} 绑定为 {@link DeviceDetailContract.Model} 的实现
 */
@Module
public abstract class DeviceDetailModule {

    @Binds
    abstract DeviceDetailContract.Model bindDeviceDetailModel(DeviceDetailModel model);
}
