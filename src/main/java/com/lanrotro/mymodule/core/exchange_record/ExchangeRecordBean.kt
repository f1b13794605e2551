/*
 * Holds one record row. compositeResult maps status 0 to one text and anything else to the other.
 */
package com.lanrotro.mymodule.core.exchange_record

data class ExchangeRecordBean(
    val prod_img: String,
    val prod_name: String,
    val status: Int
) {
    fun compositeResult(): String {
        return if (status == 0) "合成成功" else "合成失败"
    }
}
