/*
 * Formatting and day-arithmetic helpers over Date and Calendar that use the device's default time
 * zone and locale. Each call builds its own SimpleDateFormat or Calendar, so no state is shared
 * between calls. beginTime and endTime bound the current local day, and getOffsetBegin measures
 * the seconds elapsed since that day began.
 */
package com.lanrotro.advertisement.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtil {

    /**
     * 将Date按指定格式转换成字符串
     * @param format 格式
     * @param date 时间
     * @return
     */
    fun format(format: String?, date: Date?): String {
        // A fresh formatter is built on every call; a null or malformed pattern throws.
        val sdf = SimpleDateFormat(format)
        return sdf.format(date)
    }

    /**
     * 获取指定日期减少before天之后的日期
     * @param format 格式
     * @param date 时间
     * @param before 天数
     * @return
     */
    fun before(format: String?, date: Date?, before: Int): String {
        val sdf = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Subtracting days rolls over months and years, so 1 March minus 1 gives the last day of
        // February.
        calendar.add(Calendar.DATE, -before)
        return sdf.format(calendar.time)
    }

    /**
     * 毫秒转化为天时分秒
     * @param ms 毫秒
     * @return
     */
    fun longTimeToDay(ms: Long): String {
        val dd: Long = 1000 * 60 * 60 * 24L
        val hh: Long = 1000 * 60 * 60L
        val mi = (1000 * 60).toLong()
        val ss: Long = 1000
        // Example: 90061000 ms splits into day 1, hour 1, minute 1 and second 1, giving "1天
        // 01:01:01".
        val day = ms / dd
        val hour = (ms - day * dd) / hh
        val minute = (ms - day * dd - hour * hh) / mi
        val second = (ms - day * dd - hour * hh - minute * mi) / ss
        val timeStr = StringBuffer()
        // The day part is shown only when at least one full day is present.
        if (day > 0) {
            timeStr.append(day.toString() + "天 ")
        }
        // For non-negative input these parts are never negative, so hours, minutes and seconds
        // always appear, with single digits zero-padded.
        if (hour >= 0) {
            timeStr.append(if (hour.toString().length == 1) "0$hour:" else "$hour:")
        }
        if (minute >= 0) {
            timeStr.append(if (minute.toString().length == 1) "0$minute:" else "$minute:")
        }
        if (second >= 0) {
            if (second.toString().length == 1) {
                timeStr.append("0$second")
            } else {
                timeStr.append(second)
            }
        }
        return timeStr.toString()
    }

    /**
     * 获取当天的开始时间（00:00:00）
     * @return
     */
    val beginTime: Date
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Keeps today's date and zeroes every time field to get local midnight.
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.time
        }

    /**
     * 获取指定日期的前后时间
     * @param date
     * @param days 向后传正数，向前传负数
     * @return
     */
    fun addDay(date: Date?, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Negative days move backwards, and the result crosses year boundaries as needed.
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time
    }

    /**
     * 获取当天的结束时间（23:59:59）
     * @return
     */
    val endTime: Date
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            // Setting 999 ms makes this the last millisecond of the day.
            calendar[Calendar.MILLISECOND] = 999
            return calendar.time
        }

    /**
     * 获取时间距今日0点的秒数
     * @return 秒数
     */
    fun getOffsetBegin(): Long {
        // At 01:00:30 local time, this returns 3630.
        return (System.currentTimeMillis() - beginTime.time) / 1000
    }
}
