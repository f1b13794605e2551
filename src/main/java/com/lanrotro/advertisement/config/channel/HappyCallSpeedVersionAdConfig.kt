/*
 * Ad IDs that AdConfigManager returns for HappyCall, which is also the manager's initial app. It
 * sets splash and five GroMore IDs, leaves groMoreSmallBanner empty and inherits applogAppID.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

/**
 * 说明: 广告配置 好运电话急速版
 *
 */
class HappyCallSpeedVersionAdConfig : AdConfig() {

    override val splash: String = "YOUR_SPLASH_AD_ID"

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String = "YOUR_GROMORE_SPLASH_AD_ID"

    override val groMoreRewardVideo: String = "YOUR_GROMORE_REWARD_VIDEO_AD_ID"

    override val groMoreInfoFlow: String = "YOUR_GROMORE_INFO_FLOW_AD_ID"

    override val groMoreInsert: String = "YOUR_GROMORE_INSERT_AD_ID"

    override val groMoreSmallBanner: String = ""
}
