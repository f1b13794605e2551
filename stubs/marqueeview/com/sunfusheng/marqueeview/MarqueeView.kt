// Stands in for MarqueeView of com.sunfusheng:marqueeview (not served here): a ViewFlipper that
// shows the given lines one at a time, each in its own TextView, turning to the next every 3 s.
package com.sunfusheng.marqueeview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper

/**
 * Library attributes such as interval and text color are not read from attrs here.
 */
class MarqueeView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    init {
        flipInterval = 3000
    }

    fun startWithList(notices: List<CharSequence>) {
        stopFlipping()
        removeAllViews()
        for (notice in notices) {
            addView(TextView(context).apply {
                text = notice
                setSingleLine()
                gravity = Gravity.CENTER_VERTICAL
            })
        }
        startFlipping()
    }
}
