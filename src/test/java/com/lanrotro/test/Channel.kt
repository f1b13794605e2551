/*
 * Lets a test choose the app's channel by editing the package info Robolectric serves, then
 * resetting ChannelHelper's static CHANNEL field by reflection.
 */
package com.lanrotro.test

import com.lanrotro.basicmodule.utils.ChannelHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sets the manifest's UMENG_CHANNEL and drops ChannelHelper's cached value. */
fun setChannel(channel: String) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("UMENG_CHANNEL", channel)
    ChannelHelper::class.java.getDeclaredField("CHANNEL").apply { isAccessible = true }.set(null, "")
}
