/*
 * Stores a registration day as a yyyyMMdd string in shared preferences and answers whether one
 * exists and whether it is today. saveRegisterTime overwrites the stored day on each call, so
 * callers that want to keep the first day should check isSaveRegisterTime before saving.
 */
package com.lanrotro.advertisement.cache

import android.content.Context
import android.text.TextUtils
import com.lanrotro.advertisement.utils.DateUtil
import com.lanrotro.advertisement.utils.SharedPreferencesUtil
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * 说明:记录注册
 *
 */
object SpRetained {

    private const val REGISTER_TIME = "REGISTER_TIME"

    private const val format = "yyyyMMdd"

    /**
     * 记录注册时间
     */
    @JvmStatic
    fun saveRegisterTime(context: Context) {
        SharedPreferencesUtil.getInstance(context)
            .setString(REGISTER_TIME, DateUtil.format(format, Date()))
    }

    /**
     * 注册时间
     */
    @JvmStatic
    fun getRegisterTime(context: Context): String {
        return SharedPreferencesUtil.getInstance(context).getString(REGISTER_TIME, "")
    }

    /**
     * 是否保存注册时间
     */
    @JvmStatic
    fun isSaveRegisterTime(context: Context): Boolean {
        // True once any non-empty day string has been stored, whichever day it was.
        return !TextUtils.isEmpty(getRegisterTime(context))
    }

    /**
     * 是否 app 首天
     */
    @JvmStatic
    fun isRegisterFirstDay(context: Context): Boolean = TextUtils.equals(
        getRegisterTime(context), DateUtil.format(format, Date())
    )

}
