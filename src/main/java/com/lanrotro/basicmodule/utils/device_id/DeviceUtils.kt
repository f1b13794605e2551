/*
 * Builds a device identifier string by appending the value UuidHelper.obtainUUID returns for the
 * application context to the configured AD_ID.
 */
package com.lanrotro.basicmodule.utils.device_id

import com.lanrotro.advertisement.utils.device_id.UuidHelper
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.config.ConfigManager

//获取设备码
object DeviceUtils {

    fun getDeviceId(): String {
        return ConfigManager.getInstance().AD_ID + UuidHelper.obtainUUID(BaseApplication.getInstance().applicationContext)
    }
}
