package com.lanrotro.basicmodule.utils

object ArithHelper {

    /**
     * v1 / v2 as a Float; 0 when v2 is 0.
     */
    @JvmStatic
    fun div(v1: Int, v2: Int): Float = if (v2 == 0) 0f else v1.toFloat() / v2
}
