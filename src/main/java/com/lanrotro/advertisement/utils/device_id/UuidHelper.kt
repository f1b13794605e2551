/*
 * Returns the install's id from the "device_id" file, key "uuid", and makes and stores a new one
 * if none is there.
 */
package com.lanrotro.advertisement.utils.device_id

import android.content.Context
import java.util.UUID

/**
 * A random id made on first use and kept for the life of the install.
 */
object UuidHelper {

    private const val SP_NAME = "device_id"
    private const val UUID_KEY = "uuid"

    @JvmStatic
    fun obtainUUID(context: Context): String {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Removing the four dashes of a random UUID leaves 32 hex characters. apply() puts the id
        // in memory at once, so the next call returns the same one.
        return sp.getString(UUID_KEY, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            sp.edit().putString(UUID_KEY, it).apply()
        }
    }
}
