/*
 * Selects the running app and builds its settings. getInstance builds a new AppConfig from the
 * current app on every call.
 */
package com.lanrotro.basicmodule.config

import com.lanrotro.advertisement.config.APP
import com.lanrotro.basicmodule.R

/**
 * 说明: 应用配置, 按 app 选择
 */
object ConfigManager {

    // 设置APP
    @JvmField
    var app = APP.HappyCall

    @JvmStatic
    fun getApp() = app

    /**
     * AD_ID is app's ordinal as text, so reordering the entries of APP changes every AD_ID.
     */
    @JvmStatic
    fun getInstance() = AppConfig(
        AD_ID = app.ordinal.toString(),
        LOGO_RES_ID = R.mipmap.ic_logo,
        PRIVACY_POLICY_URL = "https://www.h5-host.example/static/html/privacy_policy.html"
    )

    class AppConfig(
        @JvmField val AD_ID: String,
        @JvmField val LOGO_RES_ID: Int,
        @JvmField val PRIVACY_POLICY_URL: String
    )
}
