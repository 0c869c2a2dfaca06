/*
 * Declares a message list view and a model that loads messages from request parameters.
 */
package com.torlerio.ehuitongpos.mvp.contract

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.MessageList
import com.torlerio.ehuitongpos.mvp.model.entity.MessageListEntity
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface MessageListContract {
    interface View : IView {
        fun onMessageListSuccess(messageListEntity: MessageList)
        /**
         * Separate from the success callback, so the view can end its loading state whether or not
         * data arrived.
         */
        fun onLoadComplete()
    }

    interface Model : IModel {
        fun loadMessage(params: Map<String, Any>): Observable<BaseResponseEntity<MessageListEntity>>
    }
}
