/*
 * Picks the ad network a splash is first requested from; this helper never returns AD_KS.
 */
package com.lanrotro.advertisement.utils

import com.lanrotro.advertisement.base.AdType
import kotlin.jvm.JvmStatic

object AdTypeHelper {

    /**
     * 开屏广告先请求的平台
     */
    @JvmStatic
    fun getSplashAdType(): AdType = AdType.AD_BYTEDANCE
}
