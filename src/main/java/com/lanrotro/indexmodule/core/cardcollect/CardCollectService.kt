/*
 * Retrofit interface that posts signed parameters to the card list URL and returns the raw
 * CardBean.
 */
package com.lanrotro.indexmodule.core.cardcollect

import com.lanrotro.indexmodule.core.entity.CardBean
import retrofit2.http.Body
import retrofit2.http.POST

interface CardCollectService {

    /**
     * 信息
     */
    @POST(CardCollectAPI.GET_CARDS)
    suspend fun getCards(@Body params: HashMap<String, Any>): CardBean
}
