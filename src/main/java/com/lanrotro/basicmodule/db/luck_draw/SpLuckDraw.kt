/*
 * Keeps a luck-draw count in shared preferences and a per-day flag, so that addDailyLogin grants
 * one draw at most once per calendar day. The count key has no date, so draws carry over across
 * days. The flag key is rebuilt from the current date at each read, so the grant becomes available
 * again each new day.
 */
package com.lanrotro.basicmodule.db.luck_draw

import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.SharedPreferencesUtil
import java.util.Date

/**
 * 抽奖
 */
object SpLuckDraw {

    private val LUCK_DRAW = "luck_draw"
    /**
     * The date suffix is taken at each read, so the daily grant follows the current day.
     */
    private val LUCK_DRAW_DAILY_LOGIN get() =
        "luck_draw_daily_login" + DateUtil.format("yyyyMMdd", Date())

    /**
     * Reads 0 when nothing has been stored.
     */
    fun getLuckDrawTimes(): Int {
        return SharedPreferencesUtil.getInstance().getInt(
            LUCK_DRAW,
            0
        )
    }

    fun consumeLuckDraw() {
        SharedPreferencesUtil.getInstance().setInt(
            LUCK_DRAW,
            getLuckDrawTimes() - 1
        )
    }

    fun addLuckDrawTimes() {
        SharedPreferencesUtil.getInstance().setInt(
            LUCK_DRAW,
            getLuckDrawTimes() + 1
        )
    }

    /**
     * For example, the first call on a day sets the flag and raises the count from 0 to 1. A
     * second call that same day finds the flag and returns.
     */
    fun addDailyLogin() {
        if (isAddDailyLogin()) {
            return
        }
        // The flag is written before the count is raised.
        SharedPreferencesUtil.getInstance()
            .setBoolean(LUCK_DRAW_DAILY_LOGIN, true)
        addLuckDrawTimes()
    }

    private fun isAddDailyLogin(): Boolean {
        return SharedPreferencesUtil.getInstance()
            .getBoolean(LUCK_DRAW_DAILY_LOGIN, false)
    }

    fun clear() {
        // The flag removal below reaches only today's key.
        SharedPreferencesUtil.getInstance().remove(LUCK_DRAW)
        SharedPreferencesUtil.getInstance().remove(
            LUCK_DRAW_DAILY_LOGIN
        )
    }

}
