package com.lanrotro.advertisement.config

/**
 * 说明:所有应用
 *
 */
enum class APP {

    /** 急速版本 */
    HappyCall,

    /** 去有虾 */
    QuYouXia,

    /** 换肤Boss */
    SkinChangeBoss,

    /** 免费领皮肤 */
    FreeCollarSkin,

    /** 手串 */
    LuckKoi,

    /** 小小大虾 */
    MiniPrawn,

    /** 免费领皮肤的华为 */
    FreeCollarSkinHuaWei,

    /** 筹多多 */
    ChouDuoDuo,
}
