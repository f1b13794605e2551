/*
 * Sends custom analytics events through MobclickAgent. init stores the id that onEventObject
 * attaches as user_id, so events sent before init carry the initial empty id.
 */
package com.lanrotro.umeng.statistics

import android.content.Context
import com.umeng.analytics.MobclickAgent

object StatisticsHelper {

    //用户unique id
    var deviceId = ""

    fun init(deviceId: String) {
        this.deviceId = deviceId
    }

    /**
     * 自定义事件总数
     */
    fun onEventObject(context: Context, eventId: String) {
        val map = HashMap<String, Any>()
        // Each call records a single ad show.
        map["ad_show_times"] = 1 // 单次广告展示次数
        map["user_id"] = deviceId
        MobclickAgent.onEventObject(context, eventId, map)
    }

    /**
     * 自定义事件
     */
    fun onEvent(context: Context, eventId: String, extra: Map<String, String>) {
        MobclickAgent.onEvent(context, eventId, extra)
    }
}
