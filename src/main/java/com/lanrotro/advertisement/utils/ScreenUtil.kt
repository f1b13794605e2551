/*
 * Works out the screen width in dp from the current display metrics.
 */
package com.lanrotro.advertisement.utils

import android.content.Context
import kotlin.jvm.JvmStatic

object ScreenUtil {

    /**
     * 屏幕宽度, in dp.
     */
    @JvmStatic
    fun getScreenWidthDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        // The result is truncated: 1080 px at density 2.75 is 392.7, returned as 392.
        return (metrics.widthPixels / metrics.density).toInt()
    }
}
