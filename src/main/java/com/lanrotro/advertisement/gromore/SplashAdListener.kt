/*
 * Adapts GMSplashAdListener events to a SplashAdCallBack that is never null, turning a show
 * failure into an error string built from its code and message.
 */
package com.lanrotro.advertisement.gromore

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.lanrotro.advertisement.callback.SplashAdCallBack

/**
 * 开屏广告监听: a skip ends the splash as the countdown does, in onAdDismissed.
 */
class SplashAdListener(private val callBack: SplashAdCallBack) : GMSplashAdListener {

    override fun onAdClicked() {
        callBack.onAdClicked()
    }

    override fun onAdShow() {
        callBack.onAdShow()
    }

    override fun onAdShowFail(adError: AdError) {
        callBack.onError("show splash ad error : " + adError.code + ", " + adError.message)
    }

    /**
     * Skip and dismiss both reach onAdDismissed, so the callback cannot tell which of them ended
     * the splash.
     */
    override fun onAdSkip() {
        callBack.onAdDismissed()
    }

    override fun onAdDismiss() {
        callBack.onAdDismissed()
    }
}
