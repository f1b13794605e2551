/*
 * Holds the relative paths of the three card-sharing POST endpoints.
 */
package com.lanrotro.basicmodule.happy_call.share_card

object ShareCardAPI {

    const val GIVE_CARD = "card/give_card"

    const val ASK_GIVE = "card/ask_give"

    const val RECEIVE_CARD = "card/get_give_card"//领取卡片
}
