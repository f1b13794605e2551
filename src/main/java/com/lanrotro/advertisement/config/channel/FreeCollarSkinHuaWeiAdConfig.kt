/*
 * Ad IDs for the FreeCollarSkinHuaWei app. Only groMoreAppId is set to a non-empty value; every
 * other override is empty, and applogAppID is inherited from AdConfig.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

/**
 * 说明: 广告配置 免费领皮肤·华为
 *
 */
class FreeCollarSkinHuaWeiAdConfig : AdConfig() {
    override val splash: String = ""

    override val groMoreAppId: String = "1"

    override val groMoreSplash: String = ""

    override val groMoreRewardVideo: String = ""

    override val groMoreInfoFlow: String = ""

    override val groMoreInsert: String = ""

    override val groMoreSmallBanner: String = ""
}
