/*
 * Picks the ad ID set for the current app: app holds an APP value, and getInstance maps it to the
 * matching AdConfig subclass. The when has a branch for each enum constant and no else, so a new
 * APP constant fails compilation until a branch is added here.
 */
package com.lanrotro.advertisement.config

import com.lanrotro.advertisement.config.channel.ChouDuoDuoAdConfig
import com.lanrotro.advertisement.config.channel.FreeCollarSkinAdConfig
import com.lanrotro.advertisement.config.channel.FreeCollarSkinHuaWeiAdConfig
import com.lanrotro.advertisement.config.channel.HappyCallSpeedVersionAdConfig
import com.lanrotro.advertisement.config.channel.LuckKoiAdConfig
import com.lanrotro.advertisement.config.channel.MiniPrawnAdConfig
import com.lanrotro.advertisement.config.channel.QuYouXiaAdConfig
import com.lanrotro.advertisement.config.channel.SkinChangeBossAdConfig
import kotlin.jvm.JvmStatic

/**
 * 说明: 广告管理
 *
 */
object AdConfigManager {

    // 设置APP
    var app = APP.HappyCall

    // 获取广告配置
    @JvmStatic
    fun getInstance(): AdConfig {
        // Builds a new config object on every call, so set app before calling.
        return when (app) {
            APP.HappyCall -> HappyCallSpeedVersionAdConfig()

            APP.SkinChangeBoss -> SkinChangeBossAdConfig()

            APP.QuYouXia -> QuYouXiaAdConfig()

            APP.MiniPrawn -> MiniPrawnAdConfig()

            APP.FreeCollarSkin -> FreeCollarSkinAdConfig()

            APP.FreeCollarSkinHuaWei -> FreeCollarSkinHuaWeiAdConfig()

            APP.LuckKoi -> LuckKoiAdConfig()

            APP.ChouDuoDuo -> ChouDuoDuoAdConfig()
        }
    }
}
