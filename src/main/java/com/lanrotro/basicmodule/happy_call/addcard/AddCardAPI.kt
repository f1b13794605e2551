/*
 * Relative endpoint path that AddCardService posts to when adding a card.
 */
package com.lanrotro.basicmodule.happy_call.addcard

object AddCardAPI {

    const val ADD_CARD = "user/add_card"
}
