/*
 * Reads string resources through the application context and formats them with one integer
 * argument.
 */
package com.lanrotro.basicmodule.utils

import com.lanrotro.basicmodule.base.app.BaseApplication

object StringHelper {
    /**
     * 格式化字符串.
     */
    fun format(strResId: Int, num: Int): String {
        return String.format(getString(strResId), num)
    }

    /**
     * 获取xml指定字符串.
     */
    fun getString(strResId: Int): String {
        var result = ""
        try {
            val context = BaseApplication.getInstance().applicationContext
            result = context.resources.getString(strResId)
        } catch (ignore: Exception) {
        }
        return result
    }
}
