/*
 * Resolves the app's distribution channel from the UMENG_CHANNEL manifest meta-data and caches it
 * in a field for the life of the process. When the value is absent or empty, getChannel falls back
 * to "android". getPackName supplies the package name used for that lookup.
 */
package com.lanrotro.advertisement.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import kotlin.jvm.JvmStatic

object ChannelHelper {
    /**
     * An empty value means the channel has not been resolved yet.
     */
    private var CHANNEL = ""
    @JvmStatic
    fun getChannel(context: Context): String? {
        if (TextUtils.isEmpty(CHANNEL)) {
            // Missing UMENG_CHANNEL meta-data, or no meta-data at all, becomes an empty string.
            CHANNEL =
                context.getPackageManager().getApplicationInfo(getPackName(context), PackageManager.GET_META_DATA)
                    .metaData?.getString("UMENG_CHANNEL")
                    ?: ""
        }
        // After this fallback the cache is never empty, so later calls skip the PackageManager
        // lookup.
        if (TextUtils.isEmpty(CHANNEL)) {
            CHANNEL = "android"
        }
        return CHANNEL
    }

    fun getPackName(context: Context): String {
        val manager: PackageManager = context.getPackageManager()
        var name = ""
        try {
            // If the lookup throws NameNotFoundException, the stack trace is printed and an empty
            // name is returned.
            name = manager.getPackageInfo(context.packageName, 0).packageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }
}
