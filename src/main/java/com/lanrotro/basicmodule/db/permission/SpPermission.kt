/*
 * Records when the system permission prompt and the location prompt were last shown, as a time
 * string in the format below. Each check compares that string with the current time in the same
 * format, so a prompt may show again only once the period changes. The period is a day, or an hour
 * for the two channels checked in init. A separate flag records whether the original location
 * prompt was shown.
 */
package com.lanrotro.basicmodule.db.permission

import android.text.TextUtils
import com.lanrotro.basicmodule.utils.AppStoreHelper
import com.lanrotro.basicmodule.utils.ChannelHelper
import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.SharedPreferencesUtil
import java.util.Date

/**
 * 授权
 */
object SpPermission {

    private const val PERMISSION_TIME = "PERMISSION_TIME"

    private const val PERMISSION_LOCATION_TIME = "PERMISSION_LOCATION_TIME"

    private const val IS_SHOW_ORIGIN_LOCATION_PERMISSION = "IS_SHOW_ORIGIN_LOCATION_PERMISSION"

    /**
     * The pattern sets the period length, because two times fall in the same period exactly when
     * their formatted strings are equal.
     */
    private var format = "yyyyMMdd"

    /**
     * Object init runs once, on first access, so the channel is read only then.
     */
    init {
        if (TextUtils.equals("kuaishou", ChannelHelper.getChannel()) ||
            TextUtils.equals("android", ChannelHelper.getChannel())
        ) {
            // Hour precision means the same string repeats only within one clock hour, so the
            // prompt may return every hour.
            format = "yyyyMMddHH"
        }
    }

    fun saveShowPermissionTime() {
        SharedPreferencesUtil.getInstance().setString(
            PERMISSION_TIME,
            DateUtil.format(format, Date())
        )
    }

    private fun getShowPermissionTime(): String {
        // The empty default never equals a formatted time, so before anything is saved the check
        // returns true.
        return SharedPreferencesUtil.getInstance().getString(PERMISSION_TIME, "")
    }

    //同一时段内只显示一次系统授权
    fun isShowPermission(): Boolean {
        // For app-store builds the general prompt check always returns false; the location check
        // below does not consult this.
        return if (AppStoreHelper.isAppStore()) {
            false
        } else {
            !TextUtils.equals(getShowPermissionTime(), DateUtil.format(format, Date()))
        }
    }

    fun saveShowLocationPermissionTime() {
        SharedPreferencesUtil.getInstance().setString(
            PERMISSION_LOCATION_TIME,
            DateUtil.format(format, Date())
        )
    }

    private fun getShowLocationPermissionTime(): String {
        return SharedPreferencesUtil.getInstance().getString(PERMISSION_LOCATION_TIME, "")
    }

    //同一时段内只显示一次系统授权
    fun isShowLocationPermission(): Boolean {
        return !TextUtils.equals(getShowLocationPermissionTime(), DateUtil.format(format, Date()))
    }

    @JvmStatic
    fun saveIsShowOriginLocationPermission() {
        SharedPreferencesUtil.getInstance().setBoolean(IS_SHOW_ORIGIN_LOCATION_PERMISSION, true)
    }

    @JvmStatic
    fun isShowOriginLocationPermission(): Boolean {
        return SharedPreferencesUtil.getInstance()
            .getBoolean(IS_SHOW_ORIGIN_LOCATION_PERMISSION, false)
    }

    fun clear() {
        // Only the general prompt time is removed. The location time and the original-location
        // flag stay.
        SharedPreferencesUtil.getInstance().remove(PERMISSION_TIME)
    }

}
