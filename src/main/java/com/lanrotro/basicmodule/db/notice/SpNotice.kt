/*
 * Persists one boolean under a fixed key: saveNotice stores the given value, and isNotice returns
 * it, reading false until something is saved.
 */
package com.lanrotro.basicmodule.db.notice

import com.lanrotro.basicmodule.utils.SharedPreferencesUtil

/**
 * 公告
 */
object SpNotice {

    private const val NOTICE = "NOTICE"

    @JvmStatic
    fun saveNotice(isKnow: Boolean) {
        SharedPreferencesUtil.getInstance().setBoolean(NOTICE, isKnow)
    }

    @JvmStatic
    fun isNotice(): Boolean {
        return SharedPreferencesUtil.getInstance().getBoolean(NOTICE, false)
    }

}
