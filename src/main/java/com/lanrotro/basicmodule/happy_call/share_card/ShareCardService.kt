/*
 * Declares Retrofit suspend calls that POST a form-encoded field map to each card-sharing path.
 * giveCard answers with a GiveCardBean, while askGive and receiveCard answer with a CardBean. Each
 * reply is wrapped in a Result whose data may be null, so callers check both code and data.
 */
package com.lanrotro.basicmodule.happy_call.share_card

import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShareCardService {

    @POST(ShareCardAPI.GIVE_CARD)
    @FormUrlEncoded
    suspend fun giveCard(@FieldMap map: HashMap<String, Any>): Result<GiveCardBean?>

    @POST(ShareCardAPI.ASK_GIVE)
    @FormUrlEncoded
    suspend fun askGive(@FieldMap map: HashMap<String, Any>): Result<CardBean?>

    @POST(ShareCardAPI.RECEIVE_CARD)
    @FormUrlEncoded
    suspend fun receiveCard(@FieldMap map: HashMap<String, Any>): Result<CardBean?>

}
