package com.lanrotro.mymodule.core.my_card_bag

import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.happy_call.share_card.GiveCardBean
import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 接口服务类
 */
interface MyCardBagService {
    @FormUrlEncoded
    @POST("card/give_card")
    suspend fun giveCard(@FieldMap params: HashMap<String, Any>): Result<GiveCardBean?>

    @FormUrlEncoded
    @POST("card/ask_give")
    suspend fun askCard(@FieldMap params: HashMap<String, Any>): Result<Any?>

    @FormUrlEncoded
    @POST("user/get_card")
    suspend fun getCardBag(@FieldMap params: HashMap<String, Any>): Result<CardBean?>
}
