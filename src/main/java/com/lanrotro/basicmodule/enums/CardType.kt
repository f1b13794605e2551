/*
 * Card kinds with numeric ids and labels; LuckValue (id 33) takes a separate path in
 * AddCardHelper.
 */
package com.lanrotro.basicmodule.enums

/**
 * 卡片类型
 */
enum class CardType(val id:Int, val cardName:String) {
    SpecialCard(0, "炫彩卡"),
    GoldCard(1, "金卡"),
    SilverCard(2, "银卡"),
    CopperCard(3, "铜卡"),
    PurpleCard(4, "紫卡"),
    LuckValue(33, "幸运值")
}
