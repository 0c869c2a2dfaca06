/*
 * Declares the feedback screen's view callback and the model calls behind it. The model can upload
 * images and save feedback, and each call returns an RxJava Observable of a wrapped server
 * response.
 */
package com.torlerio.ehuitongpos.mvp.contract

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.FeekbackInfo
import com.torlerio.ehuitongpos.mvp.model.entity.UploadFileEntity
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable
import java.io.File

interface FeedbackContract {
    interface View : IView {
        fun onSaveSuccess()
    }

    interface Model : IModel {
        fun saveFeedback(params: Map<String, Any>): Observable<BaseResponseEntity<FeekbackInfo>>
        /**
         * Takes the whole list at once, so one call can send several images.
         */
        fun uploadFile(images: List<File>): Observable<BaseResponseEntity<UploadFileEntity>>
    }
}
