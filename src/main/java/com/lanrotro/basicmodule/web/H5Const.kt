/*
 * Holds the fixed web addresses the app opens in its H5 screens: the agreement, the feedback
 * record, and the rule pages for calls, dice, turntable and card collection. The feedback record
 * address takes a uid through a %s placeholder for string formatting.
 */
package com.lanrotro.basicmodule.web

object H5Const {
    /**
     * 用户协议
     */
    const val URL_USER_AGREEMENT = "http://www.agreement-host.example/static/html/mzsm.html"

    /**
     * 反馈记录
     */
    const val URL_FEEDBACK_RECORD = "https://www.h5-host.example/static/html/app/index.html#/pages/reply/list?uid=%s&type=1"

    /**
     * 呼叫规则
     */
    const val URL_CALL_RULE = "https://www.h5-host.example/static/html/call_rule.html"

    /**
     * 骰子规则
     */
    const val URL_DICE_RULE = "https://www.h5-host.example/static/html/dice_rule.html"

    /**
     * 转盘规则
     */
    const val URL_TURNTABLE_RULE = "https://www.h5-host.example/static/html/turntable_rule.html"

    /**
     * 集卡规则说明
     */
    const val URL_CARD_COLLECT_RULE = "https://www.h5-host.example/static/html/card_collect_rule.html"
}
