/*
 * Tells whether a click repeats the previous accepted id within one second, using two fields
 * shared by all callers, so calls for different ids reset each other's window.
 */
package com.lanrotro.basicmodule.utils

import kotlin.jvm.JvmStatic

object FastClickUtil{

    private var lastClickID = 0
    private var lastClickTime: Long = 0
    private const val DEBOUNCE = 1000

    /**
     * 快速/连续点击事件
     */
    @JvmStatic
    fun isFastClick(id: Int): Boolean {
        val currentTime = System.currentTimeMillis()
        val deltaTime = currentTime - lastClickTime
        // A delta of at least 1 ms and under 1000 ms with the same id counts as fast; e.g. id 5 at
        // t=1000 then t=1500 returns true, and the stored time stays at 1000.
        if (deltaTime >= 1L && deltaTime < DEBOUNCE && lastClickID == id) {
            return true
        }
        lastClickTime = currentTime
        lastClickID = id
        return false
    }

}
