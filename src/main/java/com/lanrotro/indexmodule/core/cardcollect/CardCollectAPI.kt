/*
 * Holds the card list URL used by CardCollectService.getCards.
 */
package com.lanrotro.indexmodule.core.cardcollect

object CardCollectAPI {

    /**
     * 获取卡片列表
     */
    const val GET_CARDS = "https://miniapp.appserver.example/promisus/card/get_cards"

}
