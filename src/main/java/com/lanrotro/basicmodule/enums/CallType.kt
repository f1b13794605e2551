/*
 * Summon modes, each with a numeric id and display label.
 */
package com.lanrotro.basicmodule.enums

/**
 * 召唤状态
 */
enum class CallType(val id:Int, val callName:String) {
    NormalCall(0, "普通召唤"),  //普通召唤
    LuxuryCall(1, "豪华召唤"),  //豪华召唤
    RewardCall(2, "奖励召唤")   //奖励召唤
}
