/*
 * Both overloads pass the application instance, the text or string resource, and the duration to
 * the advertisement module's ToastUtil. @JvmOverloads also gives Java callers forms without
 * duration.
 */
package com.lanrotro.basicmodule.utils

import android.widget.Toast
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.advertisement.utils.ToastUtil as AdToastUtil

/**
 * Toast on the application context.
 */
object ToastUtil {

    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) =
        AdToastUtil.showToast(BaseApplication.getInstance(), msg, duration)

    @JvmStatic
    @JvmOverloads
    fun showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) =
        AdToastUtil.showToast(BaseApplication.getInstance(), resId, duration)
}
