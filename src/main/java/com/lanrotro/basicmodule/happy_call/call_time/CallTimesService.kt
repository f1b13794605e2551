package com.lanrotro.basicmodule.happy_call.call_time

import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 次数
 * 接口
 */
interface CallTimesService {

    /**
     *  增加次数
     */
    @FormUrlEncoded
    @POST(CallTimesAPI.ADD_CALL_TIME)
    suspend fun addCallTime(@FieldMap map: HashMap<String, Any>): Result<CallTimesBean>?


}
