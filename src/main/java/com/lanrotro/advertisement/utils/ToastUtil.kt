/*
 * Shows toasts only when called on the main thread and silently does nothing on other threads. The
 * resource-id overload resolves its string and then delegates to the text overload.
 */
package com.lanrotro.advertisement.utils

import android.content.Context
import android.os.Looper
import android.widget.Toast

object ToastUtil {
    const val LENGTH_SHORT = Toast.LENGTH_SHORT
    const val LENGTH_LONG = Toast.LENGTH_LONG

    fun showToast(context: Context, msg: CharSequence, duration: Int = LENGTH_SHORT) {
        // Calls made from other threads are dropped rather than posted to the main thread.
        if (Thread.currentThread() !== Looper.getMainLooper().thread)
            return
        // The toast is created with empty text, and the message is applied afterwards through
        // setText.
        var toast = Toast.makeText(context, "", duration)
        toast.setText(msg)
        toast.show()
    }

    fun showToast(context: Context, resId: Int, duration: Int = LENGTH_SHORT) {
        showToast(context, context.resources.getString(resId), duration)
    }
}
