/*
 * Process-wide singleton that shares a bitmap to WeChat or QQ through Umeng. A QQ share records
 * its bitmap and listener, and shareQQPic repeats the last QQ share with them. shareQQPic does
 * nothing if no QQ share has been made. Activities forward onActivityResult through the companion
 * so the SDK gets the share result.
 */
package com.lanrotro.umeng.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 友盟分享: shares a picture to WeChat or QQ and reports to the given listener.
 */
class UmShareManage private constructor() {

    // The last QQ share, shared again by shareQQPic once storage permission is granted.
    private var qqBitmap: Bitmap? = null
    private var qqListener: UmShareListener? = null

    companion object {
        /**
         * Created eagerly with the companion, so the recorded QQ share lasts for the whole
         * process.
         */
        private val instance = UmShareManage()

        @JvmStatic
        fun getInstance() = instance

        /**
         * 分享页面的回调结果交给友盟
         */
        @JvmStatic
        fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        }
    }

    fun shareWechatBitmap(context: Context, bitmap: Bitmap?, listener: UmShareListener) {
        UMShareAPI.get(context).share(SHARE_MEDIA.WEIXIN, bitmap, listener)
    }

    fun shareQQBitmap(context: Context, bitmap: Bitmap?, listener: UmShareListener) {
        // Kept after the share ends, holding the bitmap until the next QQ share replaces it.
        qqBitmap = bitmap
        qqListener = listener
        UMShareAPI.get(context).share(SHARE_MEDIA.QQ, bitmap, listener)
    }

    fun shareQQPic(context: Context) {
        // The recorded bitmap may be null if the earlier call passed null; it is shared as it
        // stands.
        qqListener?.let { shareQQBitmap(context, qqBitmap, it) }
    }
}
