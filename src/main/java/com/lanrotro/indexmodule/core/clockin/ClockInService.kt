/*
 * Declares the Retrofit call that posts a prepared request body to the clock-in endpoint and
 * suspends until the wrapped bean list arrives.
 */
package com.lanrotro.indexmodule.core.clockin

import com.lanrotro.basicmodule.http.Result
import com.lanrotro.indexmodule.core.entity.ClockInBean

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ClockInService {
    /**
     * 获取打卡信息
     */
    @POST(ClockInAPI.GET_CLOCK_IN_INFO)
    suspend fun getClockInInfo(@Body body: RequestBody): Result<ArrayList<ClockInBean>>
}
