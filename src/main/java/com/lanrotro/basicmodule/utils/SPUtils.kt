/*
 * The runtime type of value or default picks the store call. Anything other than Boolean or Int,
 * such as a Long, is written and read as its toString text, so get(key, 5L) returns a String.
 */
package com.lanrotro.basicmodule.utils

/**
 * 本地存储, 按默认值的类型读写 (Boolean, Int, String)
 */
object SPUtils {

    /**
     * Fetched on each use, so every call goes through a fresh wrapper.
     */
    private val sp get() = SharedPreferencesUtil.getInstance()

    @JvmStatic
    fun put(key: String, value: Any) {
        when (value) {
            is Boolean -> sp.setBoolean(key, value)
            is Int -> sp.setInt(key, value)
            else -> sp.setString(key, value.toString())
        }
    }

    @JvmStatic
    fun get(key: String, default: Any): Any = when (default) {
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        else -> sp.getString(key, default.toString())
    }

    @JvmStatic
    fun remove(key: String) = sp.remove(key)
}
