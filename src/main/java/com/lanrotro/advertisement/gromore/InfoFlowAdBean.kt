/*
 * Holds one GroMore native ad so callers can pass it around.
 */
package com.lanrotro.advertisement.gromore

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

data class InfoFlowAdBean(var ad: GMNativeAd)
