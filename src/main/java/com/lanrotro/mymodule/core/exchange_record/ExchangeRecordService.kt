/*
 * Declares the form-encoded POST that sends the given map as form fields and returns a Result
 * wrapping a list that may be null.
 */
package com.lanrotro.mymodule.core.exchange_record

import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ExchangeRecordService {

    /**
     * 获取兑换记录
     */
    @FormUrlEncoded
    @POST(ExchangeRecordAPI.GET_EXCHANGE_RECORD)
    suspend fun getExchangeRecord(
        @FieldMap map: HashMap<String, Any>
    ): Result<List<ExchangeRecordBean>?>

}
