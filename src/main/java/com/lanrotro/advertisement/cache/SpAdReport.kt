/*
 * Records the day a report was last made as a yyyyMMdd string in shared preferences. isReport
 * compares that stored string with today's, so it holds after saveReportTime until the local date
 * changes.
 */
package com.lanrotro.advertisement.cache

import android.content.Context
import android.text.TextUtils
import com.lanrotro.advertisement.utils.DateUtil
import com.lanrotro.advertisement.utils.SharedPreferencesUtil
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * 说明:广告上报
 *
 */
object SpAdReport {

    private const val KUAI_SHOU_REPORT = "KUAI_SHOU_REPORT"

    /**
     * Hours are left out, so any two times on one calendar day format to the same string.
     */
    private const val format = "yyyyMMdd"

    @JvmStatic
    fun saveReportTime(context: Context) {
        SharedPreferencesUtil.getInstance(context)
            .setString(KUAI_SHOU_REPORT, DateUtil.format(format, Date()))
    }

    @JvmStatic
    fun getReportTime(context: Context): String {
        return SharedPreferencesUtil.getInstance(context).getString(KUAI_SHOU_REPORT, "")
    }

    @JvmStatic
    fun isReport(context: Context): Boolean {
        return TextUtils.equals(getReportTime(context), DateUtil.format(format, Date()))
    }

}
