/*
 * Converts dp values to whole pixels with the display density.
 */
package com.lanrotro.advertisement.utils

import android.content.Context
import android.content.res.Resources
import kotlin.jvm.JvmStatic

object DpAndPx {

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28. For negative input toInt truncates toward zero, so -1 dp at density 3 gives -2.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Uses the system display metrics rather than the app's resources.
     */
    @JvmStatic
    fun dp2px(dipValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }
}
