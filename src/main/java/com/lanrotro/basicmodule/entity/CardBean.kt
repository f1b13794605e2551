package com.lanrotro.basicmodule.entity

import com.google.gson.annotations.SerializedName

/**
 * 卡池实体类
 */
data class CardBean(
    val copper_card: Int,
    val gold_card: Int,
    val purple_card: Int,
    val silver_card: Int,
    val special_card: Int,
    val sum: Int,
    @SerializedName("luxury_times") val luxuryCallTimes: Int,
    @SerializedName("normal_times") val normalCallTimes: Int
)
