/*
 * Holds app-wide constants and mutable switches as JVM static fields, so Java code reads and
 * writes them directly.
 */
package com.lanrotro.basicmodule.config

import com.lanrotro.basicmodule.event.SchemeEvent
import com.pritania.BuildConfig

/**
 * App-wide switches, and the card link waiting to be shown by the next screen.
 */
object Config {

    /** 连续打卡天数 */
    const val CLOCK_IN_DAYS = 7

    /** 每天打卡需看广告次数 */
    const val CLOCK_IN_TIMES = 12

    /** 分享开关 */
    @JvmField
    var openShare = true

    /** 定位权限弹窗前需看过的广告次数 */
    @JvmField
    var SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 3

    /** 待展示的卡片链接 */
    @JvmField
    var scheme: SchemeEvent? = null

    /**
     * Java callers set the pending card link here; passing null clears it.
     */
    @JvmStatic
    fun setScheme(schemeEvent: SchemeEvent?) {
        scheme = schemeEvent
    }

    /**
     * True only in a debug build.
     */
    @JvmStatic
    fun isDebug() = BuildConfig.DEBUG
}
