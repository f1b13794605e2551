/*
 * Holds the relative endpoint path used by the add-luck service.
 */
package com.lanrotro.basicmodule.happy_call.lucky_value

object LuckyValueAPI {

    /**
     * 用户加上幸运值，返回新的用户幸运值
     */
    const val ADD_LUCK = "user/add_luck"
}
