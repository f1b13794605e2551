/*
 * Declares the form-encoded POST that converts a card. Its fields come from a signed map, and the
 * reply wraps the updated card data.
 */
package com.lanrotro.mymodule.core.my_card_bag.card_transform

import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CardTransformService {

  @FormUrlEncoded
  @POST(CardTransformAPI.CHANGE_CARD)
  suspend fun changeCard(@FieldMap map:HashMap<String,Any>):Result<CardBean>

}
