/*
 * Declares a login Model call that returns a User response and a View callback that receives that
 * User.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends IView {
        void onLoginSuccess(User user);
    }

    interface Model extends IModel {

        /**
         * Account and password are passed as raw strings, and no encoding is declared here.
         */
        Observable<BaseResponseEntity<User>> login(String account, String password);
    }

}
