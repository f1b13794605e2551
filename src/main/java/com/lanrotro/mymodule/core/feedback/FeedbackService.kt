package com.lanrotro.mymodule.core.feedback

import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 网络请求
 */
interface FeedbackService {

    /**
     * Each map entry is sent as a separate form field; the result may be null.
     */
    @FormUrlEncoded
    @POST(FeedbackAPI.FEEDBACK)
    suspend fun feedback(@FieldMap map: HashMap<String, Any>): Result<Any>?
}
