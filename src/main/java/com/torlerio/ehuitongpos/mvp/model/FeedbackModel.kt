/*
 * Sends feedback and image uploads to the server through the Retrofit ApiService obtained from the
 * repository manager. Saving passes the caller's parameter map straight through. Uploading builds
 * its own session-based parameters, turns each one into a text part, turns each file into an image
 * part, and posts both to Api.UPLOAD_PATH as one multipart request. No request runs until the
 * returned Observable is subscribed.
 */
package com.torlerio.ehuitongpos.mvp.model

import android.app.Application
import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.mvp.contract.FeedbackContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.FeekbackInfo
import com.torlerio.ehuitongpos.mvp.model.entity.UploadFileEntity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.io.File
import java.util.Random
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@ActivityScope
class FeedbackModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), FeedbackContract.Model {
    @Inject
    lateinit var mApplication: Application
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Shared by every upload from this model and used only to prefix part names.
     */
    val random: Random = Random()

    override fun saveFeedback(params: Map<String, Any>): Observable<BaseResponseEntity<FeekbackInfo>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java)
                .saveFeedback(params)
    }


    /**
     * An empty images list still sends the text fields, with no file parts.
     */
    override fun uploadFile(images: List<File>): Observable<BaseResponseEntity<UploadFileEntity>> {
        // Adds the session id, app id and transaction type to each upload, whatever the caller
        // passes.
        val map = RequestParamsBuilder()
                .appendParams("sessionId", SPHelper.getSessionId())
                .withAppId(Api.APP_ID)
                .withTransType("app.upload.img")
                .build()
        val requestMap = mutableMapOf<String, RequestBody>()
        for ((key, value) in map) {
            // Every built value must be a String; any other type makes this cast throw
            // ClassCastException before any request is sent.
            val body = RequestBody.create(MediaType.parse("text/plain"), value as String)
            requestMap[key] = body
        }
        val listPart = mutableListOf<MultipartBody.Part>()
        images.forEach {
            // The file is not read here; its bytes are streamed when the body is written out.
            val requestBody = RequestBody.create(MediaType.parse("image/*"), it)
            // nextInt(10000) gives 0 to 9999, so a part is named, for example, "4821_userFile",
            // and the server sees the file's own name as its filename.
            val part = MultipartBody.Part.createFormData(random.nextInt(10000).toString() + "_userFile", it.name, requestBody)
            listPart.add(part)
        }
        // Text fields and file parts go together in the same request to the fixed upload path.
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java)
                .uploadFile(Api.UPLOAD_PATH, requestMap, listPart)
    }
}
