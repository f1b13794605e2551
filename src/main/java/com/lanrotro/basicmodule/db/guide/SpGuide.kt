/*
 * Persists one flag that showGuide reads as true until saveShowGuide stores false, after which it
 * keeps returning false.
 */
package com.lanrotro.basicmodule.db.guide

import com.lanrotro.basicmodule.utils.SharedPreferencesUtil

/**
 * 新手引导
 */
object SpGuide {

    private const val GIDE = "GIDE"

    @JvmStatic
    fun saveShowGuide() {
        SharedPreferencesUtil.getInstance().setBoolean(GIDE, false)
    }

    @JvmStatic
    fun showGuide(): Boolean {
        return SharedPreferencesUtil.getInstance().getBoolean(GIDE, true)
    }

}
