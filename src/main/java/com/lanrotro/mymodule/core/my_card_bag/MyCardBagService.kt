/*
 * Declares the Retrofit calls for the card bag: three form-encoded POSTs whose fields come from a
 * map, each parsed into the shared Result wrapper. All are suspend functions, so
 * MyCardBagViewModel calls them inside a coroutine.
 */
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
    @POST(MyCardBagAPI.GIVE_CARD)
    suspend fun giveCard(@FieldMap params: HashMap<String, Any>): Result<GiveCardBean?>

    @FormUrlEncoded
    @POST(MyCardBagAPI.ASK_CARD)
    suspend fun askCard(@FieldMap params: HashMap<String, Any>): Result<Any?>

    @FormUrlEncoded
    @POST(MyCardBagAPI.GET_CARD_BAG)
    suspend fun getCardBag(@FieldMap params: HashMap<String, Any>): Result<CardBean?>
}
