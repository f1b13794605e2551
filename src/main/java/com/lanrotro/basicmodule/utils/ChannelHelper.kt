package com.lanrotro.basicmodule.utils

import android.content.pm.PackageManager
import android.text.TextUtils

import com.lanrotro.basicmodule.base.app.BaseApplication

import kotlin.jvm.JvmStatic

/**
 * 获取应用渠道
 */
object ChannelHelper {

    /**
     * Cache; empty means the channel has not been read yet.
     */
    private var CHANNEL = ""

    @JvmStatic
    fun getChannel(): String {

        // Reads UMENG_CHANNEL metadata once. A missing key, or no metadata at all, gives the text
        // "null", which is kept.
        if (TextUtils.isEmpty(CHANNEL)) {
            val packageManager = BaseApplication.getInstance().packageManager
            val applicationInfo = packageManager
                    .getApplicationInfo(VersionUtils.getPackName(), PackageManager.GET_META_DATA)
            val value = applicationInfo.metaData?.getString("UMENG_CHANNEL")
            CHANNEL = "$value"
        }

        // Fallback when the metadata value is an empty string.
        if (TextUtils.isEmpty(CHANNEL)) {
            CHANNEL = "android"
        }

        return CHANNEL
    }

}
