/*
 * Starts the GMMediationAdSdk with the GroMore app id that AdConfigManager holds at the moment of
 * the call.
 */
package com.lanrotro.advertisement.gromore

import android.content.Context
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.lanrotro.advertisement.config.AdConfigManager

/**
 * 初始化 GroMore, with the app id of the configured app.
 */
object GMAdManagerHolder {

    fun init(context: Context) {
        GMMediationAdSdk.initialize(context, AdConfigManager.getInstance().groMoreAppId)
    }
}
