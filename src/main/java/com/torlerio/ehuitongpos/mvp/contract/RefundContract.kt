/*
 * Declares a refund view and a model with two server calls, a password check and the refund
 * itself. Only a finished refund is reported back to the view.
 */
package com.torlerio.ehuitongpos.mvp.contract

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.RefundResult
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface RefundContract {
    interface View : IView {
        fun onRefundFinished(t: RefundResult)
    }

    interface Model : IModel {
        /**
         * The payload is a plain string; this contract does not force it to run before refund.
         */
        fun checkPassword(params: Map<String, Any>): Observable<BaseResponseEntity<String>>
        fun refund(params: Map<String, Any>): Observable<BaseResponseEntity<RefundResult>>
    }
}
