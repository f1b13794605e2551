/*
 * Declares the Retrofit call that posts form fields to add turntable draw times and returns the
 * new count wrapped in Result.
 */
package com.lanrotro.basicmodule.happy_call.turntable

import com.lanrotro.basicmodule.http.Result

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TurntableService {
    // 添加 抽奖次数
    @POST(TurntableAPI.ADD_TIME)
    @FormUrlEncoded
    suspend fun addTime(@FieldMap params: HashMap<String, Any>): Result<TurntableTimeBean>
}
