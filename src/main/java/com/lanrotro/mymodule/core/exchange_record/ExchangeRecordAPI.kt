/*
 * Holds the relative endpoint path used by the record request's POST call.
 */
package com.lanrotro.mymodule.core.exchange_record

object ExchangeRecordAPI {

    // 获取合成记录
    const val GET_EXCHANGE_RECORD = "prod/get_exchange_log"

}
