/*
 * Retrofit interface: a suspend POST to ADD_CARD with the map as body, returning Result wrapping a
 * CardBean.
 */
package com.lanrotro.basicmodule.happy_call.addcard

import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.http.Result

import retrofit2.http.Body
import retrofit2.http.POST

interface AddCardService {

    @POST(AddCardAPI.ADD_CARD)
    suspend fun addCard(@Body map: HashMap<String, Any>): Result<CardBean>
}
