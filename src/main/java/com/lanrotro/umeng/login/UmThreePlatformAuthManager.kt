/*
 * Signs in with WeChat through Umeng's share SDK. wechatLogin requests the user's platform info
 * and turns the reply map into a ThreePlatformUserInfoEntity for the listener. The host activity
 * forwards its onActivityResult through the companion function so the SDK receives the
 * authorization result.
 */
package com.lanrotro.umeng.login

import android.app.Activity
import android.content.Intent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 友盟三方授权: asks the platform for the user's id, name and avatar.
 */
class UmThreePlatformAuthManager(private val activity: Activity) {

    companion object {
        /**
         * 授权页面的回调结果交给友盟
         */
        @JvmStatic
        fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        }
    }

    fun wechatLogin(listener: ThreePlatformAuthListener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onComplete(platform: SHARE_MEDIA, data: Map<String, String>) {
                // A missing uid, name or iconurl key becomes an empty string, so the entity never
                // holds null.
                listener.onAuthComplete(ThreePlatformUserInfoEntity(data["uid"] ?: "", data["name"] ?: "", data["iconurl"] ?: ""))
            }

            override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
                listener.onAuthError()
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                listener.onAuthCancel()
            }
        })
    }
}
