/*
 * Pairs a CardType id with a count; num defaults to one.
 */
package com.lanrotro.basicmodule.happy_call.addcard

data class AddCardTypeBean(val type: Int, var num: Int = 1)
