/*
 * Ad IDs that AdConfigManager returns when app is MiniPrawn. Splash and all six GroMore IDs are
 * filled in, while applogAppID is not overridden and keeps the AdConfig default.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

/**
 * 说明: 广告配置 小小大虾
 *
 */
class MiniPrawnAdConfig : AdConfig() {

    override val splash: String = "YOUR_SPLASH_AD_ID"

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String = "YOUR_GROMORE_SPLASH_AD_ID"

    override val groMoreRewardVideo: String = "YOUR_GROMORE_REWARD_VIDEO_AD_ID"

    override val groMoreInfoFlow: String = "YOUR_GROMORE_INFO_FLOW_AD_ID"

    override val groMoreInsert: String = "YOUR_GROMORE_INSERT_AD_ID"

    override val groMoreSmallBanner: String = "YOUR_GROMORE_SMALL_BANNER_AD_ID"
}
