/*
 * Holds the relative endpoint path for adding call times.
 */
package com.lanrotro.basicmodule.happy_call.call_time

object CallTimesAPI {
    // 增加次数
    const val ADD_CALL_TIME = "user/add_draw_times"
}
