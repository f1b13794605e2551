/*
 * nextInt(90000000) yields 0 to 89999999, so the ids run from 10000000 to 99999999 and always have
 * eight digits.
 */
package com.lanrotro.basicmodule.utils

import java.util.Random

object RandomNameUtil {

    private val random = Random()

    /**
     * A made-up user id of 8 digits.
     */
    @JvmStatic
    fun genUid(): String = (10000000 + random.nextInt(90000000)).toString()
}
