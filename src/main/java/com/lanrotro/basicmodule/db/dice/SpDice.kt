/*
 * Keeps a daily dice count and a leave timestamp in shared preferences. The count is stored under
 * a key that carries the day, reads 10 when unset, drops by 6 per use with a floor of 0, and rises
 * only up to 10. saveLeftTime is meant to be called when the user leaves, and addDiceByLeftTime
 * when they return; the second call turns whole 10-minute spans into extra dice.
 */
package com.lanrotro.basicmodule.db.dice

import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.SharedPreferencesUtil
import com.lanrotro.log.KLog
import java.util.Date

/**
 * 骰子
 */
object SpDice {

    /**
     * The date suffix is taken at each read, so a process running past midnight uses the new
     * day's key.
     */
    private val DICE_TIME get() = "dice_time" + DateUtil.format("yyyyMMdd", Date())
    /**
     * This key has no date in it, so the saved timestamp outlives a day change, unlike the count.
     */
    private val LEFT_TIME = "left_time"

    @JvmStatic
    fun getDiceTime(): Int {
        // A new day means a new key, so the first read of each day yields 10 without any write.
        return SharedPreferencesUtil.getInstance().getInt(DICE_TIME, 10)
    }

    @JvmStatic
    fun consumeDiceTime() {
        // Each use costs 6. For example 10 becomes 4, then 4 - 6 = -2 is clamped to 0.
        var curTime = getDiceTime() - 6
        if (curTime < 0) {
            curTime = 0
        }
        SharedPreferencesUtil.getInstance().setInt(DICE_TIME, curTime)
    }

    @JvmStatic
    fun addDiceTime(time: Int) {
        var curTime = getDiceTime() + time
        // For example 4 + 9 = 13 is capped to 10.
        if (curTime > 10) {
            curTime = 10
        }
        SharedPreferencesUtil.getInstance().setInt(DICE_TIME, curTime)
    }

    // 离开期间每 10 分钟补充一次骰子次数
    @JvmStatic
    fun addDiceByLeftTime() {
        // Returns when already full, or when no leave time is stored (0 marks none).
        if (getDiceTime() >= 10 || getLeftTime() == 0L) {
            return
        }
        val leftTime = (System.currentTimeMillis() - getLeftTime()) / 1000
        // Integer division counts whole spans only. For example 25 minutes away gives 1500 s, and
        // 1500 / 600 = 2 dice.
        val needAddDiceTime = leftTime / (10 * 60)
        KLog.e("leftTime==$leftTime")
        KLog.e("needAddDiceTime==$needAddDiceTime")
        // The stamp is reset before the early return, so a short absence also uses it up, and a
        // later leave must save a new one.
        saveLeftTime(0)
        if (needAddDiceTime < 1) {
            return
        }
        addDiceTime(needAddDiceTime.toInt())
    }

    @JvmStatic
    fun getLeftTime(): Long {
        return SharedPreferencesUtil.getInstance().getLong(LEFT_TIME, 0)
    }

    @JvmStatic
    fun saveLeftTime(leftTime: Long = System.currentTimeMillis()) {
        SharedPreferencesUtil.getInstance().setLong(LEFT_TIME, leftTime)
    }

    fun clear() {
        // Only today's count key is removed; earlier days' keys stay.
        SharedPreferencesUtil.getInstance().remove(DICE_TIME)
        SharedPreferencesUtil.getInstance().remove(LEFT_TIME)
    }

}
