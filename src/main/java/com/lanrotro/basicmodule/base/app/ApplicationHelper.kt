package com.lanrotro.basicmodule.base.app

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.db.first.SpFirst

/**
 * Start-up of the app's components, called by BaseApplication and, once the user has agreed to
 * the disclaimer, by the splash screen.
 */
object ApplicationHelper {

    fun initAttachBaseContext(base: Context) {
        AdConfigManager.app = ConfigManager.app
    }

    fun initApplication(application: Application) {
        ARouter.init(application)
        if (SpFirst.isKnow()) {
            initSDK(application)
        }
    }

    /**
     * The SDKs that may only start after the user agreed to the disclaimer.
     */
    fun initSDK(context: Context) {
    }
}
