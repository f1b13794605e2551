/*
 * Turns share callbacks into feedback for the user. A successful result runs the caller's
 * shareSuccess lambda. Errors are matched by substring against known messages: a missing app gets
 * a toast naming QQ or WeChat, and a QQ image-storage failure triggers a storage permission
 * request before UmShareManage's shareQQPic is called. Cancel and start do nothing.
 */
package com.lanrotro.umeng.share

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yanzhenjie.permission.AndPermission

class UmShareListener(private val mContext: Context, var shareSuccess: () -> Unit = {}) : UMShareListener {

    private val SHARE_ERROR_NO_INSTALL_APP = "2008 错误信息：没有安装应用"
    private val SHARE_ERROR_NO_STORAGE_PERMISSION = "[SQ10004]QQ图片存储失败"

    override fun onResult(share_media: SHARE_MEDIA) {
        Log.e("dev==", "onResult")
        shareSuccess.invoke()
    }

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        Log.e("dev==onError==", "" + throwable.message)
        // A null or empty message gets the generic toast and returns early, so the non-null
        // assertion below cannot throw.
        if (TextUtils.isEmpty(throwable.message)) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show()
            return
        }
        val message = throwable.message!!
        // The not-installed message gets a specific toast only for QQ, QZONE, WEIXIN and
        // WEIXIN_CIRCLE. On any other platform it falls through to the generic toast, with the raw
        // message appended.
        if (message.contains(SHARE_ERROR_NO_INSTALL_APP) &&
                (TextUtils.equals(share_media.name, SHARE_MEDIA.QQ.name)
                        || TextUtils.equals(share_media.name, SHARE_MEDIA.QZONE.name))
        ) {
            Toast.makeText(mContext, "没有安装QQ，分享失败", Toast.LENGTH_SHORT).show()
        } else if (message.contains(SHARE_ERROR_NO_INSTALL_APP) &&
                (TextUtils.equals(share_media.name, SHARE_MEDIA.WEIXIN.name)
                        || TextUtils.equals(share_media.name, SHARE_MEDIA.WEIXIN_CIRCLE.name))
        ) {
            Toast.makeText(mContext, "没有安装微信，分享失败", Toast.LENGTH_SHORT).show()
        } else if (message.contains(SHARE_ERROR_NO_STORAGE_PERMISSION)) {
            requestPermissionByShareQQ()
        } else {
            Toast.makeText(mContext, "分享失败" + message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestPermissionByShareQQ() {
        // mContext must be an Activity here, because any other Context makes this cast fail.
        AndPermission.with(mContext as Activity)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .onGranted { permissions ->
                    UmShareManage.getInstance().shareQQPic(mContext)
                }
                .onDenied { permissions ->
                    Toast.makeText(mContext, "QQ分享需要存储权限", Toast.LENGTH_SHORT).show()
                }
                .start()
    }

    override fun onCancel(share_media: SHARE_MEDIA) {

    }

    override fun onStart(share_media: SHARE_MEDIA) {

    }
}
