/*
 * Forwards banner events from GMBannerAdListener to an optional BaseAdCallBack, and turns a show
 * failure into one error string.
 */
package com.lanrotro.advertisement.gromore

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.lanrotro.advertisement.callback.BaseAdCallBack

/**
 * 横幅广告监听
 */
class BannerAdListener(private val callBack: BaseAdCallBack?) : GMBannerAdListener {

    override fun onAdShow() {
        callBack?.onAdShow()
    }

    override fun onAdClicked() {
        callBack?.onAdClicked()
    }

    /**
     * For example, code 4 with message "x" reports "show banner ad error : 4, x". When callBack is
     * null, every event is dropped.
     */
    override fun onAdShowFail(adError: AdError) {
        callBack?.onError("show banner ad error : " + adError.code + ", " + adError.message)
    }
}
