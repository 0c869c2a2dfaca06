/*
 * Declares a request for a pay code that returns a QrCode response, and a View callback that takes
 * the code as a String.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.QrCode;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface ReceiveMoneyPayCodeContract {
    interface View extends IView {

        /**
         * Receives a String, not the QrCode entity that the Model returns.
         */
        void onLoadPayCodeSuccess(String qrAddr);
    }

    interface Model extends IModel {

        //申请收付款码
        Observable<BaseResponseEntity<QrCode>> requestPayCode(Map<String,Object> params);
    }

}
