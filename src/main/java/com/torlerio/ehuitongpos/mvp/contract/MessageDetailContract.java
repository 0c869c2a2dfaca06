/*
 * Declares a message detail request that returns a MessageDetailEntity, plus View callbacks for
 * the loaded detail and for load completion.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.MessageDetailEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface MessageDetailContract {
    interface View extends IView {
        /**
         * onLoadComplete is separate from onLoadMessageDetail, so the View can end its loading
         * state even when no detail arrives.
         */
        void onLoadComplete();
        void onLoadMessageDetail(MessageDetailEntity messageDetailEntity);
    }

    interface Model extends IModel {

        Observable<BaseResponseEntity<MessageDetailEntity>> loadMessageDetail(Map<String, Object> params);
    }

}
