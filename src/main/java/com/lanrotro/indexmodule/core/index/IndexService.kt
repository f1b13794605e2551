/*
 * Declares the suspend Retrofit call that posts a parameter map as the body to the relative
 * welfare-category path, returning a wrapped WelfareTypeBean list.
 */
package com.lanrotro.indexmodule.core.index

import com.lanrotro.basicmodule.http.Result
import com.lanrotro.indexmodule.core.index.entity.WelfareTypeBean

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST

interface IndexService {

    /**
     * 获取福利分类
     */
    @POST(IndexAPI.GET_WELFARE_TYPE)
    suspend fun getWelfareType(@Body map: HashMap<String, Any>): Result<ArrayList<WelfareTypeBean>>
}
