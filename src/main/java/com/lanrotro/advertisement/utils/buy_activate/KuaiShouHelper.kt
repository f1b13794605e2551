/*
 * Holds one eagerly built KuaiShouHelper that remembers the channel given to init and writes every
 * reported event, with that channel, through KLog.e.
 */
package com.lanrotro.advertisement.utils.buy_activate

import android.app.Activity
import android.content.Context
import com.lanrotro.log.KLog
import kotlin.jvm.JvmStatic

/**
 * 快手买量激活上报. No attribution SDK is linked: each report is written to the log.
 */
class KuaiShouHelper private constructor() {

    /**
     * Stays null until init runs, so events logged before then show "null" as the channel.
     */
    private var channel: String? = null

    companion object {
        private val instance = KuaiShouHelper()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * A later init call replaces the channel for all the logs that follow.
     */
    fun init(context: Context, channel: String?) {
        this.channel = channel
        KLog.e("KuaiShou init, channel: $channel")
    }

    fun onGameWatchRewardVideo() {
        KLog.e("KuaiShou watch reward video, channel: $channel")
    }

    fun onAppActive() {
        KLog.e("KuaiShou app active, channel: $channel")
    }

    fun reportStay(context: Context) {
        KLog.e("KuaiShou stay, channel: $channel")
    }

    /**
     * Page events log the activity's localClassName instead of the channel.
     */
    fun onPageResume(activity: Activity) {
        KLog.e("KuaiShou page resume: " + activity.localClassName)
    }

    fun onPagePause(activity: Activity) {
        KLog.e("KuaiShou page pause: " + activity.localClassName)
    }
}
