/*
 * Pairs a help center view with a model that loads help items. The items come as a paged result.
 */
package com.torlerio.ehuitongpos.mvp.contract

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.GroupItem
import com.torlerio.ehuitongpos.mvp.model.entity.PageResult
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface HelpCenterContract {
    interface View : IView {
        /**
         * The list is nullable, so the view must handle a missing result; the type string is
         * passed through as is.
         */
        fun onHelpListSuccess(groupTypeInfoList: MutableList<GroupItem>?, type: String)
    }

    interface Model : IModel {
        fun loadHelpList(params: Map<String, Any>): Observable<BaseResponseEntity<PageResult<GroupItem>>>
    }
}
