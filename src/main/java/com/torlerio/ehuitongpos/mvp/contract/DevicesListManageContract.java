/*
 * Declares a single device list request whose DevicesBean result the View takes through
 * onLoadSuccess.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface DevicesListManageContract {
    interface View extends IView {
        void onLoadSuccess(DevicesBean devicesBean);

    }

    interface Model extends IModel {

        /**
         * Any paging or filter values travel in the params map rather than as typed arguments.
         */
        Observable<BaseResponseEntity<DevicesBean>> getDevicesList(Map<String, Object> params);
    }

}
