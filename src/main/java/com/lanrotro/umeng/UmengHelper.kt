package com.lanrotro.umeng

import android.content.Context
import android.util.Log
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

object UmengHelper {

    /**
     * 默认初始化
     * @param  context Context
     * @param  umKey 友盟key
     * @param  channel 渠道
     * @param  isDebug 是否是debug模式  默认false
     */
    fun init(context: Context, umKey: String, channel: String, isDebug: Boolean = false) {
        try {
            //第三个参数是channel
            UMConfigure.init(context, umKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
            //打开SDK报错日志
            UMConfigure.setLogEnabled(isDebug)
            //设置页面采集模式为AUTO
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        } catch (e: Exception) {
            // Init errors are only logged, never rethrown, so callers continue as if the SDK
            // started.
            Log.e("UmengHelper error：", e.message.toString())
            e.printStackTrace()
        }
    }

    /**
     * qq分享的初始化 配置appId和appKey
     * @param qqAppId qq分享的ID
     * @param qqAppKey qq分享的Key
     * @param packageName packageName
     */
    fun initQq(qqAppId: String, qqAppKey: String, packageName: String) {
        PlatformConfig.setQQZone(qqAppId, qqAppKey)
        // The authority is the package name plus ".fileprovider", e.g. "com.example.app" gives
        // "com.example.app.fileprovider".
        PlatformConfig.setQQFileProvider("${packageName}.fileprovider")
    }

    /**
     * 微信分享的初始化 配置appKey和appSecret
     * @param wechatAppKey 微信分享的Key
     * @param wechatAppSecret 微信分享的Secret
     * @param packageName packageName
     */
    fun initWechat(wechatAppKey: String, wechatAppSecret: String, packageName: String) {
        PlatformConfig.setWeixin(wechatAppKey, wechatAppSecret)
        // Same authority pattern as the QQ setup, so both platforms use one file provider.
        PlatformConfig.setWXFileProvider("${packageName}.fileprovider")
    }

    /**
     * 友盟预初始化
     */
    fun preInit(context: Context, umKey: String, channel: String) {
        UMConfigure.preInit(context, umKey, channel)
    }

    /**
     * 获取友盟的Id
     */
    fun getUmengId(context: Context): String {
        return UMConfigure.getUMIDString(context)
    }

}
