/*
 * Holds the relative endpoint path used by the card conversion request.
 */
package com.lanrotro.mymodule.core.my_card_bag.card_transform

object CardTransformAPI {
    /**
     * 兑换
     */
    const val CHANGE_CARD = "user/change_card"
}
