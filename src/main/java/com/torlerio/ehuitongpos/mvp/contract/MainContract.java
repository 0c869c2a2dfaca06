/*
 * Declares one Model request that sends a device token update, while the View has no methods of
 * its own.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface MainContract {
    interface View extends IView {

    }

    interface Model extends IModel {
        /**
         * The response payload is typed as Object, so callers cannot rely on its shape.
         */
        Observable<BaseResponseEntity<Object>> upDateDeviceToken(Map<String, Object> params);
    }

}
