/*
 * Logs any value at error level under the "KLog" tag, and a null value prints as "null".
 */
package com.lanrotro.log

import android.util.Log

/**
 * 日志
 */
object KLog {

    private const val TAG = "KLog"

    @JvmStatic
    fun e(msg: Any?) {
        Log.e(TAG, msg.toString())
    }
}
