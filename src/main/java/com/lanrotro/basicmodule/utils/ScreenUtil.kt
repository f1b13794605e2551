/*
 * Screen width in pixels, read from the application's display metrics on every call.
 */
package com.lanrotro.basicmodule.utils

import com.lanrotro.basicmodule.base.app.BaseApplication

object ScreenUtil {

    @JvmStatic
    fun getScreenWidth(): Int = BaseApplication.getInstance().resources.displayMetrics.widthPixels

    val screenWidth: Int
        /**
         * Renamed so its JVM getter doesn't clash with getScreenWidth().
         */
        @JvmName("screenWidthValue") get() = getScreenWidth()
}
