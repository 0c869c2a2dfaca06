/*
 * Declares four Model requests, for a device's details, for unbinding the device or its app, and
 * for updating its info. Each takes a String-to-Object parameter map and returns an Observable of
 * BaseResponseEntity. The View has matching success callbacks.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceDetailBean;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface DeviceDetailContract {
    interface View extends IView {

        void onLoadDetailSuccess(DeviceDetailBean detailBean);

        void onUnbindSuccess(DevicesBean bean);

        void onUnbindAppSuccess(DevicesBean bean);

        void updateDeviceInfoSuccess(DevicesBean bean);
    }

    interface Model extends IModel {
        Observable<BaseResponseEntity<DeviceDetailBean>> getDeviceDetail(Map<String, Object> params);

        /**
         * unbindDeviceApp, unbindDevices and updateDeviceInfo all respond with a DevicesBean, the
         * type received by the View's three DevicesBean callbacks. Only getDeviceDetail returns a
         * different payload, DeviceDetailBean.
         */
        Observable<BaseResponseEntity<DevicesBean>> unbindDeviceApp(Map<String, Object> params);

        Observable<BaseResponseEntity<DevicesBean>> unbindDevices(Map<String, Object> params);

        Observable<BaseResponseEntity<DevicesBean>> updateDeviceInfo(Map<String, Object> params);
    }

}
