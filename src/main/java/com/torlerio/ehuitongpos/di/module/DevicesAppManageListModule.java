/*
 * Abstract @Binds mapping: requests for DevicesAppManageListContract.Model receive the instance
 * the graph builds for DevicesAppManageListModel, with no method body.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.DevicesAppManageListContract;
import com.torlerio.ehuitongpos.mvp.model.DevicesAppManageListModel;

import dagger.Binds;
import dagger.Module;

/**
 * 将 {@link DevicesAppManageListModel} 绑定为 {@link DevicesAppManageListContract.Model} 的实现
 */
@Module
public abstract class DevicesAppManageListModule {

    @Binds
    abstract DevicesAppManageListContract.Model bindDevicesAppManageListModel(DevicesAppManageListModel model);
}
