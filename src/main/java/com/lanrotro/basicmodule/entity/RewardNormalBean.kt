package com.lanrotro.basicmodule.entity

import com.lanrotro.basicmodule.enums.RewardType

/**
 * 普通奖励实体类
 */
data class RewardNormalBean(val reward: RewardType, val num: Int)
