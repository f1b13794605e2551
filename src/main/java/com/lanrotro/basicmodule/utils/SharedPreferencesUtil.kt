/*
 * Wraps the private SharedPreferences file named by SP_NAME with typed getters and setters. Each
 * setter opens an editor, writes one key and applies it. getString never returns null, because a
 * missing or null value falls back to def.
 */
package com.lanrotro.basicmodule.utils

import android.content.Context
import android.content.SharedPreferences
import com.lanrotro.basicmodule.base.app.BaseApplication

/**
 * 本地存储, 保存在应用的 SharedPreferences 中
 */
class SharedPreferencesUtil private constructor(context: Context) {

    private val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    companion object {
        const val SP_NAME = "happy_call"

        // A new wrapper is built on every call. Android returns the same SharedPreferences object
        // for the same file name within a process, so all wrappers see the same data.
        @JvmStatic
        fun getInstance(): SharedPreferencesUtil = SharedPreferencesUtil(BaseApplication.getInstance())
    }

    fun getInt(key: String, def: Int) = sp.getInt(key, def)

    /**
     * apply() updates memory at once and writes to disk in the background, so a following get
     * already sees the value.
     */
    fun setInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getLong(key: String, def: Long) = sp.getLong(key, def)

    fun setLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getBoolean(key: String, def: Boolean) = sp.getBoolean(key, def)

    fun setBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def

    fun setString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun remove(key: String) = sp.edit().remove(key).apply()
}
