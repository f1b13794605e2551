/*
 * Decides whether the channel reported by ChannelHelper matches one of a fixed list of app store
 * names.
 */
package com.lanrotro.basicmodule.utils

import android.text.TextUtils

object AppStoreHelper {

    fun isAppStore() : Boolean {
        val channel = ChannelHelper.getChannel()

        for (item in getAppStoreChannel()) {
            // TextUtils.equals compares exactly, so case matters: a channel of "Huawei" returns
            // false.
            if (TextUtils.equals(channel, item)) {
                return true
            }
        }

        return false
    }

    /**
     * A new list is built on every call to isAppStore.
     */
    private fun getAppStoreChannel() : List<String> {
        val lists = mutableListOf<String>()
        lists.add("vivo")
        lists.add("huawei")
        lists.add("qq")
        lists.add("xiaomi")
        lists.add("wandoujia")
        lists.add("baidu")
        lists.add("360")
        lists.add("oppo")
        lists.add("samsung")
        lists.add("meizu")
        return lists
    }

}
