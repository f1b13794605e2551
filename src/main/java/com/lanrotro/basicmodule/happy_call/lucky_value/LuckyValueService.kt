package com.lanrotro.basicmodule.happy_call.lucky_value

import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The nullable result lets callers treat a missing body as a network failure.
 */
interface LuckyValueService {

    /**
     * 用户加上幸运值，返回新的用户幸运值
     * @param params
     * uid	string	用户ID
     * luck	int	要增加的幸运值数值
     */
    @FormUrlEncoded
    @POST(LuckyValueAPI.ADD_LUCK)
    suspend fun addLuck(@FieldMap params: HashMap<String, Any>): Result<LuckBean>?
}
