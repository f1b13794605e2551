/*
 * Ad IDs used when AdConfigManager.app is ChouDuoDuo. It overrides every AdConfig ID field but
 * keeps groMoreInsert and applogAppID empty.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

/**
 * 说明: 广告配置 筹多多
 *
 */
class ChouDuoDuoAdConfig : AdConfig() {
    override val splash: String = "YOUR_SPLASH_AD_ID"

    /**
     * The GroMore app ID, which the base class marks as required.
     */
    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String = "YOUR_GROMORE_SPLASH_AD_ID"

    override val groMoreRewardVideo: String = "YOUR_GROMORE_REWARD_VIDEO_AD_ID"

    override val groMoreInfoFlow: String = "YOUR_GROMORE_INFO_FLOW_AD_ID"

    override val groMoreInsert: String = ""

    override val groMoreSmallBanner: String = "YOUR_GROMORE_SMALL_BANNER_AD_ID"

    override val applogAppID: String = ""

}
