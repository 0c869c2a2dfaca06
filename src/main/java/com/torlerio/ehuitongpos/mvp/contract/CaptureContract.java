/*
 * Pairs a View that is notified with a User on success with a Model whose income call returns an
 * Observable of a SkResult response.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.SkResult;
import com.torlerio.ehuitongpos.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface CaptureContract {
    interface View extends IView {
        void onLoginSuccess(User user);
    }

    interface Model extends IModel {

        /**
         * Takes the amount and code as strings, and this interface declares no parsing or checking
         * of them.
         */
        Observable<BaseResponseEntity<SkResult>> income(String amount, String code);
    }

}
