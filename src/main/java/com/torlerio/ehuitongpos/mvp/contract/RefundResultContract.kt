/*
 * Declares a view that receives the details of one refund and a model that loads those details
 * from request parameters.
 */
package com.torlerio.ehuitongpos.mvp.contract

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.RefundDetailEntity
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface RefundResultContract {
    interface View : IView {
        fun onRefundDetailSuccess(refundDetailEntity: RefundDetailEntity)
    }

    interface Model : IModel {
        fun loadRefundDetail(params: Map<String, Any>): Observable<BaseResponseEntity<RefundDetailEntity>>
    }
}
