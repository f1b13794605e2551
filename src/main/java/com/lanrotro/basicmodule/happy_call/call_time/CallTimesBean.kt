/*
 * Server reply with the normal and luxury call-time counts.
 */
package com.lanrotro.basicmodule.happy_call.call_time

data class CallTimesBean(
    val normal_times: Int,
    val luxury_times: Int
)
