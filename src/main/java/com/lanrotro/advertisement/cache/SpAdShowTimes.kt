package com.lanrotro.advertisement.cache

import android.content.Context
import com.lanrotro.advertisement.utils.DateUtil
import com.lanrotro.advertisement.utils.SharedPreferencesUtil
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * 说明:广告展示次数(按天记录)。
 *
 */
@Suppress("SpellCheckingInspection")
object SpAdShowTimes {

    /**
     * The date suffix is taken at each read, so a process running past midnight uses the new
     * day's key.
     */
    private val AD_SHOW_TIMES get() = "AD_SHOW_TIMES" + DateUtil.format("yyyyMMdd", Date())

    @JvmStatic
    fun addTime(context: Context) {
        SharedPreferencesUtil.getInstance(context).setInt(AD_SHOW_TIMES, getTime(context) + 1)
    }

    @JvmStatic
    fun getTime(context: Context): Int {
        return SharedPreferencesUtil.getInstance(context).getInt(AD_SHOW_TIMES, 0)
    }

    @JvmStatic
    fun clearTimes(context: Context) {
        SharedPreferencesUtil.getInstance(context).setInt(AD_SHOW_TIMES, 0)
    }
}
