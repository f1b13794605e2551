/*
 * Ad IDs for the LuckKoi app. As in the Huawei skin config, only groMoreAppId holds a value; the
 * others are empty and applogAppID is inherited.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

/**
 * 说明: 广告配置 手串
 *
 */
class LuckKoiAdConfig : AdConfig() {
    override val splash: String = ""

    override val groMoreAppId: String = "1"

    override val groMoreSplash: String = ""

    override val groMoreRewardVideo: String = ""

    override val groMoreInfoFlow: String = ""

    override val groMoreInsert: String = ""

    override val groMoreSmallBanner: String = ""
}
