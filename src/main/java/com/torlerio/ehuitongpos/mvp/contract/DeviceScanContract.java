/*
 * Links a device state lookup to its view: the Model fetches a DeviceStateBean by device id, and
 * the View receives it through onLoadState.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceStateBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface DeviceScanContract {
    interface View extends IView {
        void onLoadState(DeviceStateBean stateBean);
    }

    interface Model extends IModel {
        /**
         * The id is passed as a plain String rather than inside a parameter map.
         */
        Observable<BaseResponseEntity<DeviceStateBean>> getDeviceState(String deviceId);
    }

}
