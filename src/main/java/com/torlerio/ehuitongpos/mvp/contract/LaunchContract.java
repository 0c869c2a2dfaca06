/*
 * Gives the launch step a Model that loads a MerchantConfig, while the View adds nothing to IView.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.MerchantConfig;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface LaunchContract {
    interface View extends IView {

    }

    interface Model extends IModel {
        /**
         * Takes no arguments, so any request values must come from the implementation itself.
         */
        Observable<BaseResponseEntity<MerchantConfig>> loadMerchantConfig();
    }

}
