/*
 * Pairs an account id with a card id, both kept as strings.
 */
package com.lanrotro.basicmodule.happy_call.share_card

data class AskCardBean(
    val accountId: String,
    val cardId: String,
)
