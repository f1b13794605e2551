/*
 * Keeps one boolean under KNOW: saveKnow sets it to true, and isKnow reads it, returning false
 * until saveKnow has run.
 */
package com.lanrotro.basicmodule.db.first

import com.lanrotro.basicmodule.utils.SharedPreferencesUtil

/**
 * 首次启动: 是否已同意免责声明
 */
object SpFirst {

    private const val KNOW = "KNOW"

    @JvmStatic
    fun saveKnow() {
        SharedPreferencesUtil.getInstance().setBoolean(KNOW, true)
    }

    @JvmStatic
    fun isKnow(): Boolean {
        return SharedPreferencesUtil.getInstance().getBoolean(KNOW, false)
    }
}
