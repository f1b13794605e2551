/*
 * Holds one present record row: creation date, card id and status code.
 */
package com.lanrotro.mymodule.core.my_card_bag.present_record

data class PresentRecordBean(
    val create_date: String,
    val cardId: Int,
    val status: Int
)
