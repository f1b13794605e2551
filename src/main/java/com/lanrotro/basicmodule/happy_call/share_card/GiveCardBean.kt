/*
 * Carries a give-card reply: record id, card id, five per-kind card counts and their sum.
 */
package com.lanrotro.basicmodule.happy_call.share_card

data class GiveCardBean(
    val recordId: Long,
    val cardId: Int,
    val copper_card: Int,
    val gold_card: Int,
    val purple_card: Int,
    val silver_card: Int,
    val special_card: Int,
    val sum: Int,
)
