package com.lanrotro.indexmodule.core.entity

/**
 * Reply of card/get_cards: the gifts that can be collected. A chosen Data is kept in UserCard.
 */
class CardBean : BaseBean() {
    var data: List<Data>? = null

    data class Data(val name: String?, val good_image: String?, val banner_image: String?)
}
