/*
 * Converts between dp, sp and pixels by multiplying or dividing by the display density or scaled
 * density, then adding 0.5 before truncating. The overloads read display metrics from a passed
 * Context, from BaseApplication, or, in dp2px, from Resources.getSystem, which reflects the system
 * display rather than the app's configuration.
 */
package com.lanrotro.basicmodule.utils

import android.content.Context
import android.content.res.Resources

import com.lanrotro.basicmodule.base.app.BaseApplication

import kotlin.jvm.JvmStatic

object DpAndPx {

    fun px2sp(pxValue: Float): Int {
        val fontScale = BaseApplication.getInstance().resources.displayMetrics.scaledDensity
        // For example, 30 px at a scaled density of 2.0 gives 30 / 2 + 0.5 = 15.5, truncated to
        // 15. The added 0.5 rounds half up only for non-negative values, because toInt truncates
        // toward zero.
        return (pxValue / fontScale + 0.5f).toInt()
    }

    fun sp2px(spValue: Float): Int {
        val fontScale = BaseApplication.getInstance().resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dip2px(dpValue: Float): Int {
        val scale = BaseApplication.getInstance().resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun px2dip(pxValue: Float): Int {
        val scale = BaseApplication.getInstance().resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dp2px(dipValue: Float): Int {
        val system = Resources.getSystem()
        val scale = system.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

}
