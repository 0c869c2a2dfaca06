/*
 * Declares bind operations for devices and device apps. Both Model calls take a parameter map and
 * return a DevicesBean response, with one View success callback for each.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface DevicesAppManageListContract {
    interface View extends IView {
        void onBindAppSuccess(DevicesBean bean);
        void onBindSuccess(DevicesBean bean);
    }

    interface Model extends IModel {
        /**
         * This interface does not fix the map keys, so the implementation decides which entries it
         * sends.
         */
        Observable<BaseResponseEntity<DevicesBean>> bindDeviceApps(Map<String, Object> params);
        Observable<BaseResponseEntity<DevicesBean>> bindDevices(Map<String, Object> params);
    }

}
