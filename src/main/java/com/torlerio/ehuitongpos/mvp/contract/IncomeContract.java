/*
 * Covers taking a payment and requesting a pay code. The Model returns Observables of SkResult and
 * QrCode responses. The View gets the income result, the pay code string, and calls to show and
 * hide a QR loading state.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.QrCode;
import com.torlerio.ehuitongpos.mvp.model.entity.SkResult;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface IncomeContract {
    interface View extends IView {

        void onIncomeResult(SkResult skResult);

        void onLoadPayCodeSuccess(String payCode);

        void showQrLoading();
        void hideQrLoading();

        void restartSes();

    }

    interface Model extends IModel {

        /**
         * Unlike requestPayCode, income takes its three fields as separate strings instead of a
         * parameter map.
         */
        Observable<BaseResponseEntity<SkResult>> income(String payType, String amount, String remark);

        /**
         * The response holds a QrCode, whereas onLoadPayCodeSuccess takes a String, so a
         * conversion step sits between them.
         */
        Observable<BaseResponseEntity<QrCode>> requestPayCode(Map<String,Object> params);
    }

}
