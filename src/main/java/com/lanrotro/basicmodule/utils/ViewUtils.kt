/*
 * Shows a drawable at the start of a TextView. If the resource gives no drawable, the method
 * returns without touching the view.
 */
package com.lanrotro.basicmodule.utils

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat

object ViewUtils {

    /**
     * Puts the drawable at the left of the text.
     */
    @JvmStatic
    fun setDrawLeft(context: Context, drawableRes: Int, textView: TextView) {
        val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum size here. The top, right and bottom drawables are cleared.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(drawable, null, null, null)
    }
}
