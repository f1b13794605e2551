/*
 * Holds one card type and whether that card is currently selected.
 */
package com.lanrotro.mymodule.core.my_card_bag

import com.lanrotro.basicmodule.enums.CardType

data class MyCardBean(
    var cardType: CardType,
    var select: Boolean = false,
)
