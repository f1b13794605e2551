/*
 * Every call asks PackageManager afresh about this app's own package. Flags 0 request no extra
 * details.
 */
package com.lanrotro.basicmodule.utils

import android.content.pm.PackageInfo
import com.lanrotro.basicmodule.base.app.BaseApplication

object VersionUtils {

    private fun packageInfo(): PackageInfo =
        BaseApplication.getInstance().packageManager.getPackageInfo(getPackName(), 0)

    @JvmStatic
    fun getPackName(): String = BaseApplication.getInstance().packageName

    @JvmStatic
    fun getVersionCode(): Int = packageInfo().versionCode

    /**
     * This falls back to an empty string when no version name is set.
     */
    @JvmStatic
    fun getVersionName(): String = packageInfo().versionName ?: ""
}
