/*
 * Adds the reward moment to the base ad callbacks.
 */
package com.lanrotro.advertisement.callback

/**
 * 激励广告回调, also used by the interstitial: onReward is the moment to grant the reward.
 */
interface RewardVideoAdCallBack : BaseAdCallBack {
    fun onReward()
}
