/*
 * Declares view callbacks and model requests for listing UserApp entries and switching to one.
 * Both model calls take a loose parameter map and return Observables wrapping BaseResponseEntity.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.User;
import com.torlerio.ehuitongpos.mvp.model.entity.UserApp;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ChangeAppContract {
    interface View extends IView {
        void onLoadAppList(List<UserApp> appList);
        void onCurrentAppSelected();

    }

    interface Model extends IModel {

        Observable<BaseResponseEntity<List<UserApp>>> requestAppList(Map<String,Object> params);
        /**
         * changeApp answers with a User, while requestAppList yields a List<UserApp>, the same
         * type that onLoadAppList receives.
         */
        Observable<BaseResponseEntity<User>> changeApp(Map<String,Object> params);


    }

}
