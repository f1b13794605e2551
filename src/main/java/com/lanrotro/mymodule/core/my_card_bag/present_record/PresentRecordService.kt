/*
 * Declares the Retrofit call that posts the given fields form-encoded to the present record path
 * and returns the records wrapped in Result.
 */
package com.lanrotro.mymodule.core.my_card_bag.present_record

import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PresentRecordService {

    /**
     * 查询赠送记录
     */
    @FormUrlEncoded
    @POST(PresentRecordAPI.GET_PRESENT_RECORD)
    suspend fun getPresentRecord(
        @FieldMap
        params: HashMap<String, Any>
    ): Result<List<PresentRecordBean>>
}
