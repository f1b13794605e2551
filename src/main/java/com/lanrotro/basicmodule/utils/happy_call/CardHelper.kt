/*
 * Translates between card ids, CardType entries and the mipmap image for each type: getCardType
 * turns a stored id into a type, and the two image lookups map that type to big or small artwork.
 */
package com.lanrotro.basicmodule.utils.happy_call

import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.enums.CardType

//卡片工具类
object CardHelper {

    /**
     * Compares id with each entry's id in the listed order, so the first match wins; an id that
     * matches no entry, for example -1, yields CopperCard instead of an error.
     */
    fun getCardType(id: Int): CardType {
        return when (id) {
            CardType.SpecialCard.id -> CardType.SpecialCard
            CardType.GoldCard.id -> CardType.GoldCard
            CardType.SilverCard.id -> CardType.SilverCard
            CardType.CopperCard.id -> CardType.CopperCard
            CardType.PurpleCard.id -> CardType.PurpleCard
            CardType.LuckValue.id -> CardType.LuckValue
            else -> CardType.CopperCard
        }
    }

    fun getBigImg(cardType: CardType): Int {
        return when (cardType) {
            CardType.SpecialCard -> R.mipmap.ic_card_special_big
            CardType.GoldCard -> R.mipmap.ic_card_gold_big
            CardType.SilverCard -> R.mipmap.ic_card_silver_big
            CardType.CopperCard -> R.mipmap.ic_card_copper_big
            CardType.PurpleCard -> R.mipmap.ic_card_purple_big
            // LuckValue is the one type that uses the same image in both the big and the small
            // lookup.
            CardType.LuckValue -> R.mipmap.ic_luck_value
        }
    }

    fun getSmallImg(cardType: CardType): Int {
        return when (cardType) {
            CardType.SpecialCard -> R.mipmap.ic_card_special_small
            CardType.GoldCard -> R.mipmap.ic_card_gold_small
            CardType.SilverCard -> R.mipmap.ic_card_silver_small
            CardType.CopperCard -> R.mipmap.ic_card_copper_small
            CardType.PurpleCard -> R.mipmap.ic_card_purple_small
            CardType.LuckValue -> R.mipmap.ic_luck_value
        }
    }
}
