/*
 * Reward kinds, each with a numeric id, display label and mipmap image resource.
 */
package com.lanrotro.basicmodule.enums

import com.lanrotro.basicmodule.R

/**
 * 奖励类型
 */
enum class RewardType(val id:Int, val rewardName:String, val imgRes: Int) {
    SpecialCard(0, "炫彩卡", R.mipmap.ic_card_special_small),
    GoldCard(1, "金卡", R.mipmap.ic_card_gold_big),
    RandomCard(8, "随机卡", R.mipmap.ic_card_random),
    /**
     * Ids 0, 1 and 33 match CardType's SpecialCard, GoldCard and LuckValue ids.
     */
    LuckValue(33, "幸运值", R.mipmap.ic_luck_value),
    NormalCall(34, "普通召唤", R.mipmap.ic_normal_call),
    LuxuryCall(35, "豪华召唤", R.mipmap.ic_luxury_call)
}
