/*
 * Reads or blanks the system clipboard. getCopy returns "" when there is no clip or the clip has
 * no items.
 */
package com.lanrotro.basicmodule.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {

    @JvmStatic
    fun getCopy(context: Context): String {
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        if (clip == null || clip.itemCount == 0) return ""
        // Only the first item is read. coerceToText turns a URI or intent item into text as well.
        return clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
    }

    /**
     * Clearing replaces the clip with an empty plain-text clip rather than removing it.
     */
    @JvmStatic
    fun clearClipboard(context: Context) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", ""))
    }
}
