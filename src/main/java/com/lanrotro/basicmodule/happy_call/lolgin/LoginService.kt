/*
 * Retrofit declaration of the login call: a form-encoded POST whose map entries become fields,
 * returning an optional Result.
 */
package com.lanrotro.basicmodule.happy_call.lolgin

import com.lanrotro.basicmodule.entity.UserInfoBean
import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {

    @POST(LoginAPI.LOGIN)
    @FormUrlEncoded
    suspend fun login(@FieldMap map: HashMap<String, Any>): Result<UserInfoBean>?

}
