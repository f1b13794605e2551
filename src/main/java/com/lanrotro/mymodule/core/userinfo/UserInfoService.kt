package com.lanrotro.mymodule.core.userinfo

import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 个人中心
 */
interface UserInfoService {

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST(UserInfoAPI.BIND_WECHAT)
    suspend fun bindWechat(@FieldMap map: HashMap<String, Any>): Result<Any>

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST(UserInfoAPI.LOGOUT)
    suspend fun logout(@FieldMap map: HashMap<String, Any>): Result<Any>
}
