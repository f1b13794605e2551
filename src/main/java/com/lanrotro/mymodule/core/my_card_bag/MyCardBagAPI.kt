/*
 * Request paths for fetching owned cards, giving cards and asking for cards.
 */
package com.lanrotro.mymodule.core.my_card_bag

object MyCardBagAPI {
    //用户拥有卡牌
    const val GET_CARD_BAG = "user/get_card"
    //赠送卡牌
    const val GIVE_CARD = "card/give_card"
    //索要卡牌
    const val ASK_CARD = "card/ask_give"
}
