/*
 * Holds the relative endpoint path that the record service posts to.
 */
package com.lanrotro.mymodule.core.my_card_bag.present_record

object PresentRecordAPI {

    /**
     * 赠送记录
     */
    const val GET_PRESENT_RECORD = "card/get_records"
}
