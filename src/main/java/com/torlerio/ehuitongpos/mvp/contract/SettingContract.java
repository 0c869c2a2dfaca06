/*
 * Declares a logout request and a View callback for its success.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface SettingContract {
    interface View extends IView {

        void onLogoutSuccess();
    }

    interface Model extends IModel {
        /**
         * Uses the raw BaseResponseEntity type, so no payload type is declared for the response.
         */
        Observable<BaseResponseEntity> logout(Map<String, Object> params);
    }

}
