/*
 * Keeps one BytedanceHelper, built when the companion loads, whose init and lifecycle calls each
 * write a line through KLog.e.
 */
package com.lanrotro.advertisement.utils.buy_activate

import android.app.Activity
import android.content.Context
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.log.KLog
import kotlin.jvm.JvmStatic

/**
 * 字节买量激活上报, with the configured applog app id. No attribution SDK is linked: each report
 * is written to the log.
 */
class BytedanceHelper private constructor() {

    companion object {
        private val instance = BytedanceHelper()

        @JvmStatic
        fun getInstance() = instance
    }

    fun init(context: Context, isBytedanceChannel: Boolean) {
        // Reads applogAppID from AdConfigManager.getInstance() each time this runs.
        KLog.e("Bytedance init, app id: " + AdConfigManager.getInstance().applogAppID + ", bytedance channel: $isBytedanceChannel")
    }

    fun onResume(activity: Activity) {
        // localClassName is the activity's class name relative to the app package.
        KLog.e("Bytedance resume: " + activity.localClassName)
    }

    fun onPause(activity: Activity) {
        KLog.e("Bytedance pause: " + activity.localClassName)
    }
}
