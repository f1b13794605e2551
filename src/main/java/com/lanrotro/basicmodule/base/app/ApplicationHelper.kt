/*
 * Brings up routing, analytics, sharing and ads in two stages. initApplication registers the
 * routes, starts ARouter and pre-initialises Umeng, then runs initSDK only if SpFirst.isKnow() is
 * true; otherwise initSDK waits for a later call. Before either stage, initAttachBaseContext
 * points the ad module at the same app as ConfigManager.
 */
package com.lanrotro.basicmodule.base.app

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.utils.Consts
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.db.first.SpFirst
import com.lanrotro.basicmodule.utils.ChannelHelper
import com.lanrotro.basicmodule.utils.VersionUtils
import com.lanrotro.basicmodule.utils.device_id.DeviceUtils
import com.lanrotro.umeng.UmengHelper
import com.lanrotro.umeng.statistics.StatisticsHelper

/**
 * Start-up of the app's components, called by BaseApplication and, once the user has agreed to
 * the disclaimer, by the splash screen.
 */
object ApplicationHelper {

    // 友盟及 QQ、微信分享的 key
    private const val UMENG_KEY = "YOUR_UMENG_APP_KEY"
    private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
    private const val QQ_APP_KEY = "YOUR_QQ_APP_KEY"
    private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    private const val WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"

    /**
     * Copies ConfigManager.app into AdConfigManager.app so that the ad settings follow the same
     * app. It must run before any ad code reads AdConfigManager.
     */
    fun initAttachBaseContext(base: Context) {
        AdConfigManager.app = ConfigManager.app
    }

    fun initApplication(application: Application) {
        // This must come before ARouter.init, which reads the class set stored here. apply() makes
        // the set visible in memory at once, even before the disk write ends.
        registerRoutes(application)
        ARouter.init(application)
        UmengHelper.preInit(application, UMENG_KEY, ChannelHelper.getChannel())
        // Only the Umeng pre-init runs without consent; everything in initSDK waits until isKnow
        // is true.
        if (SpFirst.isKnow()) {
            initSDK(application)
        }
    }

    /**
     * The SDKs that may only start after the user agreed to the disclaimer.
     */
    fun initSDK(context: Context) {
        AdManage.getInstance().init(context)
        UmengHelper.init(context, UMENG_KEY, ChannelHelper.getChannel(), Config.isDebug())
        UmengHelper.initQq(QQ_APP_ID, QQ_APP_KEY, context.packageName)
        UmengHelper.initWechat(WECHAT_APP_ID, WECHAT_APP_SECRET, context.packageName)
        StatisticsHelper.init(DeviceUtils.getDeviceId())
    }

    /**
     * Lists the route classes for ARouter.init as its scan of the APK would (ARouter's own and
     * the app's), so that init loads them from this list.
     */
    private fun registerRoutes(application: Application) {
        // Only root and provider classes are listed. A new route group needs just an entry in
        // ARouter$$Root$$app, but a new root or provider class must be added here. The stored
        // version name and code tie this cache to the running build.
        application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(
                Consts.AROUTER_SP_KEY_MAP, setOf(
                    Consts.ROUTE_ROOT_PAKCAGE + ".ARouter\$\$Root\$\$arouterapi",
                    Consts.ROUTE_ROOT_PAKCAGE + ".ARouter\$\$Providers\$\$arouterapi",
                    `ARouter$$Root$$app`::class.java.name
                )
            )
            .putString(Consts.LAST_VERSION_NAME, VersionUtils.getVersionName())
            .putInt(Consts.LAST_VERSION_CODE, VersionUtils.getVersionCode())
            .apply()
    }
}
