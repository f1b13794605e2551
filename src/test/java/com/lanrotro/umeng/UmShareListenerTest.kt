/*
 * Checks the toast that UmShareListener.onError shows for a share failure, by calling it with
 * several media and Throwable messages and reading Robolectric's latest toast.
 */
package com.lanrotro.umeng

import com.lanrotro.test.AppTest
import com.lanrotro.umeng.share.UmShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UmShareListenerTest : AppTest() {

    @Test
    fun eachShareErrorBecomesItsToast() {
        val listener = UmShareListener(RuntimeEnvironment.getApplication())
        fun toast(media: SHARE_MEDIA, message: String?): String {
            listener.onError(media, Throwable(message))
            return ShadowToast.getTextOfLatestToast()
        }
        // With this message the toast names the missing app by medium, QZONE as QQ; any other
        // message is appended to the plain failure text, and null leaves that text alone.
        val noApp = "2008 错误信息：没有安装应用"
        assertEquals("分享失败", toast(SHARE_MEDIA.WEIXIN, null))
        assertEquals("没有安装QQ，分享失败", toast(SHARE_MEDIA.QZONE, noApp))
        assertEquals("没有安装微信，分享失败", toast(SHARE_MEDIA.WEIXIN_CIRCLE, noApp))
        assertEquals("分享失败timeout", toast(SHARE_MEDIA.QQ, "timeout"))
    }
}
