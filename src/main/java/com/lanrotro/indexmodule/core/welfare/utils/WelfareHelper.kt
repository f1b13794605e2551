/*
 * Maps card_type codes 1 to 4 to a card name and a small card image; any other code falls back to
 * the same name and image as code 1.
 */
package com.lanrotro.indexmodule.core.welfare.utils

import com.lanrotro.indexmodule.R

object WelfareHelper {

    fun getCardName(cardType: Int) =
        when(cardType) {
            1 -> "金卡"
            2 -> "银卡"
            3 -> "铜卡"
            4 -> "紫卡"
            else -> "金卡"
        }


    fun getCardImg(cardType: Int) =
        when(cardType) {
            1 -> R.mipmap.ic_card_gold_small
            2 -> R.mipmap.ic_card_silver_small
            3 -> R.mipmap.ic_card_copper_small
            4 -> R.mipmap.ic_card_purple_small
            else -> R.mipmap.ic_card_gold_small
        }

}
