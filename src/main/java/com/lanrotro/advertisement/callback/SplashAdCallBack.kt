/*
 * Adds the end of the splash to the base ad callbacks.
 */
package com.lanrotro.advertisement.callback

/**
 * 开屏广告回调: onAdDismissed ends the splash, whether the ad was skipped or ran out.
 */
interface SplashAdCallBack : BaseAdCallBack {
    fun onAdDismissed()
}
