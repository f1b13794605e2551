/*
 * Converts v1 first, so the fraction survives: div(1, 2) is 0.5, and div(1, 0) gives Infinity.
 */
package com.lanrotro.basicmodule.utils

object ArithHelper {

    /**
     * v1 / v2 as a Float.
     */
    @JvmStatic
    fun div(v1: Int, v2: Int): Float = v1.toFloat() / v2
}
