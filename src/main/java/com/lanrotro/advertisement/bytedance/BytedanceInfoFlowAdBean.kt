/*
 * Holds an ad's View together with its TTNativeExpressAd, and both fields can be reassigned.
 */
package com.lanrotro.advertisement.bytedance

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

data class BytedanceInfoFlowAdBean(
    var view: View,
    var ad: TTNativeExpressAd
)
