package com.lanrotro.indexmodule.core.welfare

import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Form-encoded POST endpoints. Each takes its fields as a map and returns the shared Result
 * wrapper.
 */
interface WelfareService {

    /**
     * 获取福利
     */
    @FormUrlEncoded
    @POST(WelfareAPI.GET_WELFARE)
    suspend fun getWelfare(@FieldMap param: HashMap<String, Any>): Result<List<WelfareBean>>

    /**
     * 合成
     */
    @FormUrlEncoded
    @POST(WelfareAPI.COMPOSITE_WELFARE)
    suspend fun composite(@FieldMap param: HashMap<String, Any>): Result<CardBean>

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST(WelfareAPI.COLLECT)
    suspend fun collect(@FieldMap param: HashMap<String, Any>): Result<Any>

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST(WelfareAPI.UNCOLLECT)
    suspend fun unCollect(@FieldMap param: HashMap<String, Any>): Result<Any>

}
