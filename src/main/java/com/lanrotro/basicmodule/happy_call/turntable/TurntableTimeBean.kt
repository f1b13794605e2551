/*
 * Carries the times count that the add-times response returns in its data field.
 */
package com.lanrotro.basicmodule.happy_call.turntable

data class TurntableTimeBean (
    val times : Int
)
