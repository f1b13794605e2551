/*
 * Holds the user's luck value returned by the add-luck request.
 */
package com.lanrotro.basicmodule.happy_call.lucky_value

data class LuckBean(
    val luck: Int,                  //用户幸运值
)
