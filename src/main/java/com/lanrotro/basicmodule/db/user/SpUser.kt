/*
 * Stores the user profile as JSON and keeps a step total per user per day in shared preferences.
 * getUserInfo parses the stored JSON, or returns a new UserInfoBean when none is saved. The update
 * methods read the profile, copy selected fields from a CardBean and save the whole profile back.
 * Step keys join the STEPS prefix, the current userId and the day, so totals restart each day and
 * stay apart per user. checkLogin counts a non-empty userId as logged in.
 */
package com.lanrotro.basicmodule.db.user

import android.text.TextUtils
import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.entity.UserInfoBean
import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.GsonUtils
import com.lanrotro.basicmodule.utils.SharedPreferencesUtil
import java.util.Date

/**
 * 用户信息
 */
object SpUser {

    private const val USER_INFO = "USER_INFO"

    private const val STEPS = "STEPS:"

    @JvmStatic
    fun getUserInfo(): UserInfoBean {
        // An empty default marks "no profile saved" and leads to a fresh bean below.
        val userInfo = SharedPreferencesUtil.getInstance().getString(USER_INFO, "")
        return if (!TextUtils.isEmpty(userInfo)) {
            GsonUtils.fromJson(userInfo, UserInfoBean::class.java)
        } else {
            UserInfoBean()
        }
    }

    /**
     * Each access re-reads and re-parses storage; nothing is cached.
     */
    val userInfo: UserInfoBean @JvmName("userInfoValue") get() = getUserInfo()

    @JvmStatic
    fun saveUserInfo(userInfoBean: UserInfoBean) {
        SharedPreferencesUtil.getInstance().setString(USER_INFO, GsonUtils.toJson(userInfoBean))
    }

    /**
     * 添加步数
     * 返回总步数
     */
    fun addStep(step: Int): Int {
        // For example, if 300 is stored for today and step is 50, then 350 is saved and returned.
        val steps = getStep()
        val dateKey = DateUtil.format("yyyyMMdd", Date())
        // This key must match the one getStep builds, so both use the same prefix, userId and date
        // pattern.
        val key = STEPS + getUserInfo().userId + dateKey
        val newSteps = steps + step
        SharedPreferencesUtil.getInstance().setInt(key, newSteps)
        return newSteps
    }

    /**
     * 获取步数
     */
    fun getStep(): Int {
        val dateKey = DateUtil.format("yyyyMMdd", Date())
        val key = STEPS + getUserInfo().userId + dateKey
        return SharedPreferencesUtil.getInstance().getInt(key, 0)
    }

    /**
     * Read-modify-write: profile fields not copied here keep their stored values.
     */
    fun updateCardInfo(cardBean: CardBean) {
        val userInfo = getUserInfo()
        userInfo.sum = cardBean.sum
        userInfo.special_card = cardBean.special_card
        userInfo.gold_card = cardBean.gold_card
        userInfo.purple_card = cardBean.purple_card
        userInfo.silver_card = cardBean.silver_card
        userInfo.copper_card = cardBean.copper_card
        saveUserInfo(userInfo)
    }

    fun updateCallTimes(cardBean: CardBean) {
        val userInfo = getUserInfo()
        userInfo.normalCallTimes = cardBean.normalCallTimes
        userInfo.luxuryCallTimes = cardBean.luxuryCallTimes
        saveUserInfo(userInfo)
    }

    /**
     * Step keys are not removed here.
     */
    fun clear() {
        SharedPreferencesUtil.getInstance().remove(USER_INFO)
    }

    fun checkLogin(): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so either gives false.
        return !TextUtils.isEmpty(getUserInfo().userId)
    }

}
