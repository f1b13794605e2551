/*
 * Wraps the "advertisement" preferences file with typed getters and setters. Each getInstance call
 * builds a new wrapper, but Android hands every wrapper the same SharedPreferences object for that
 * name within a process.
 */
package com.lanrotro.advertisement.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.JvmStatic

/**
 * 广告模块的本地存储, in its own SharedPreferences file.
 */
class SharedPreferencesUtil private constructor(context: Context) {

    private val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val SP_NAME = "advertisement"

        @JvmStatic
        fun getInstance(context: Context) = SharedPreferencesUtil(context)
    }

    fun getInt(key: String, def: Int) = sp.getInt(key, def)

    /**
     * apply() updates memory at once and writes to disk in the background, so a getInt right after
     * sees the new value.
     */
    fun setInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    /**
     * A missing key, or a stored null, yields def.
     */
    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def

    fun setString(key: String, value: String) = sp.edit().putString(key, value).apply()
}
