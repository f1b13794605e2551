/*
 * Formats dates with SimpleDateFormat in the default locale and time zone. It shifts dates by
 * whole days through Calendar, turns a millisecond span into a day and clock string, and finds
 * today's start and end.
 */
package com.lanrotro.basicmodule.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtil {

    fun format(format: String, date: Date): String {
        // Each call makes its own formatter, so calls share no formatter state.
        val formatDate = SimpleDateFormat(format)
        return formatDate.format(date)
    }

    /**
     * With the default pattern the result is eight digits: year, month and day.
     */
    fun format(format: String = "yyyyMMdd"): String {
        val formatDate = SimpleDateFormat(format)
        return formatDate.format(Date())
    }

    fun before(format: String, date: Date, before: Int): String {
        val formatDate = SimpleDateFormat(format)
        val c = Calendar.getInstance()
        c.time = date
        // Subtracting before moves the date back, so a negative value moves it forward. Calendar
        // carries the change across month and year ends.
        c.add(Calendar.DATE, -before)
        return formatDate.format(c.time)
    }

    fun longTimeToDay(ms : Long) : String {
        val dd = (1000 * 60 * 60 * 24).toLong()
        val hh = (1000 * 60 * 60).toLong()
        val mi = (1000 * 60).toLong()
        val ss = 1000
        // Integer division splits ms into whole days, hours, minutes and seconds. For example,
        // 90061000 gives 1 day, 1 hour, 1 minute and 1 second, which prints as "1天 01:01:01".
        val day = ms / dd
        // 计算差多少小时
        val hour = (ms - day * dd) / hh
        // 计算差多少分钟
        val minute = (ms - day * dd - hour * hh) / mi
        // 计算差多少秒
        val second = (ms - day * dd - hour * hh - minute * mi) / ss
        val strDay = day.toString() // 天
        val strHour = hour.toString() // 小时
        val strMinute = minute.toString() // 分钟
        val strSecond = second.toString() // 秒
        val buffer = StringBuffer()
        // The day part appears only when at least one full day remains, so 5000 ms gives
        // "00:00:05".
        if (day > 0)
            buffer.append("$strDay" + "天" + " ")
        // Each part is padded to two digits, and for any ms of zero or more these checks are
        // always true.
        if (hour >= 0)
            buffer.append((if (strHour.length == 1) "0$hour" else hour).toString() + ":")
        if (minute >= 0)
            buffer.append((if (strMinute.length == 1) "0$minute" else minute).toString() + ":")
        if (second >= 0) {
            if (strSecond.length == 1)
                buffer.append("0" + second)
            else
                buffer.append(second)
        }
        return buffer.toString()
    }

    /**
     * Today at 00:00:00.000 in the default time zone.
     */
    fun getBeginTime(): Date {
        val c = Calendar.getInstance()
        c.time = Date()
        // HOUR_OF_DAY is used instead of HOUR so the result does not depend on AM or PM.
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.time
    }

    fun addDay(date : Date, days : Int) : Date {
        val c = Calendar.getInstance()
        c.time = date
        // Calendar rolls into the next or previous year when the day of year overflows, and
        // negative days go back.
        c.add(Calendar.DAY_OF_YEAR, days)
        return c.time
    }

    /**
     * Today at 23:59:59.999.
     */
    fun getEndTime() : Date {
        val c = Calendar.getInstance()
        c.time = Date()
        c.set(Calendar.HOUR_OF_DAY, 23)
        c.set(Calendar.MINUTE, 59)
        c.set(Calendar.SECOND, 59)
        c.set(Calendar.MILLISECOND, 999)
        return c.time
    }

    fun getOffsetBegin() : Long {
        val current = System.currentTimeMillis()
        val beginTime = getBeginTime()
        // Returns whole seconds since today's midnight, truncated. For example, at 01:30:00.750 it
        // returns 5400.
        return (current - beginTime.time) / 1000
    }

}
