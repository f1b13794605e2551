/*
 * Starts TTAdSdk at most once, using an app ID from AdConfigManager, and then hands out its
 * TTAdManager through get. The sInit flag becomes true as soon as TTAdSdk.init returns without
 * throwing. The success and fail callbacks only write to the log. get throws until that flag is
 * set, so init must be called first.
 */
package com.lanrotro.advertisement.bytedance

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.log.KLog

object BytedanceTTAdManagerHolder {
    /**
     * Blocks a second TTAdSdk.init and decides whether get may return the manager.
     */
    private var sInit = false
    fun get(): TTAdManager {
        return if (!sInit) {
            // Reached when init was never called or when TTAdSdk.init threw.
            throw RuntimeException("TTAdSdk is not init, please check.")
        } else TTAdSdk.getAdManager()
    }

    fun init(context: Context) {
        doInit(context) //做初始化
    }

    private fun doInit(context: Context) {
        try {
            if (!sInit) {
                TTAdSdk.init(context, buildConfig(), object : TTAdSdk.InitCallback {
                    override fun success() {
                        KLog.e("TTAdManagerHolder init success")
                    }

                    override fun fail(code: Int, msg: String) {
                        KLog.e("TTAdManagerHolder init fail:  code = $code msg = $msg")
                    }
                })
                // This is set only after init returns, so a thrown exception leaves it false and a
                // later init call tries again.
                sInit = true
            }
        } catch (e: Exception) {
            KLog.e("TTAdManagerHolder doInit ${e.message}")
            e.printStackTrace()
        }
    }

    private fun buildConfig(): TTAdConfig {
        // The debug mode follows AdConfig.IS_DEBUG, and multi-process support is turned off.
        return TTAdConfig.Builder()
            .appId(AdConfigManager.getInstance().groMoreAppId)
            .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .allowShowNotify(true) //是否允许sdk展示通知栏提示,若设置为false则会导致部分broadcast不触发
            .debug(AdConfig.IS_DEBUG) //测试阶段打开，可以通过日志排查问题
            .directDownloadNetworkType(4, 1, 2, 3, 5)
            .supportMultiProcess(false) //是否支持多进程,true支持
            .build()
    }
}
